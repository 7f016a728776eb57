/*
 * Click handler that switches the app language and restarts the app. It returns early when
 * localeIndex equals Numerics.loadLanguageIndex(activity). Otherwise it writes the index to
 * language_sp, resolves a locale from AppLocale.languages or the AppUtils default, applies it and
 * sets it on the resources configuration. It then finishes every activity in ActivityStack,
 * launches MainActivity and kills the process.
 */
package language

import activity.ActivityStack
import app.calc.eval.Numerics
import app.locale.AppUtils
import com.obrelor.calculatorapp.MainActivity
import com.obrelor.calculatorapp.ui.settings.language.LanguageSetActivity
import language.AppLocale
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Process
import android.view.View
import kotlin.system.exitProcess

/**
 * 保存所选语言并应用，结束所有Activity后重新启动应用并退出进程
 */
class LanguageSwitchListener(private val localeIndex: Int, private val activity: LanguageSetActivity) : (View) -> Unit {
    override fun invoke(p1: View) {
        // Re-selecting the current language triggers no restart.
        if (localeIndex == Numerics.loadLanguageIndex(activity)) {
            return
        }
        var preferences: SharedPreferences? = null
        try {
            preferences = activity.getSharedPreferences(
                    "language_sp", Context.MODE_PRIVATE)
        } catch (ignore: Exception) {
        }
        if (preferences != null) {
            try {
                // commit() writes synchronously, so the index is stored before the process is
                // killed below.
                preferences.edit().putInt("language_index", localeIndex).commit()

                // An index outside the list, such as -1 or one equal to languages.size, falls back
                // to the default locale.
                var locale = if (localeIndex in 0 until AppLocale.languages.size) {
                    AppLocale.languages[localeIndex].locale
                } else {
                    AppUtils.getDefaultLocale()
                }

                AppLocale.applyLocale(locale)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        //修改应用运行中的语言
        try {
            val configuration = activity.resources.configuration
            configuration.setLocale(AppLocale.currentLocale)
            activity.applicationContext.createConfigurationContext(configuration)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        //退出所有的Activity
        ActivityStack.finishAll()

        //启动应用主界面并杀掉进程
        val intent =  Intent(activity, MainActivity::class.java)
        // CLEAR_TASK with NEW_TASK makes MainActivity the root of a fresh task. startActivity runs
        // before killProcess so the launch request reaches the system first.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        activity.startActivity(intent)
        Process.killProcess(Process.myPid())
        exitProcess(0)
    }
}
