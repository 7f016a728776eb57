/*
 * Sets up app-wide locale state in the main process only; other processes of the same app return
 * early from both callbacks. onCreate publishes the application to AppContext and registers
 * activity tracking. It then loads the enabled languages from an asset file when
 * AppLocale.languages is still empty. Last, it loads the language index and applies
 * AppLocale.currentLocale to the resource configuration. The process name comes from
 * curProcessName.
 */
package app.base

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Process
import activity.ActivityTracker
import app.calc.eval.Numerics
import app.core.AppContext
import language.AppLocale
import app.locale.AppUtils
import java.io.BufferedReader
import java.io.FileReader
import java.util.Properties

abstract class LocalizedApplication : Application() {

    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if ("calculator.converter.conversioncalculator.calculatorapp" != curProcessName) return
        // A result of -1 from loadLanguageIndex switches AppLocale to the default locale from
        // AppUtils before the configuration is updated; any other result leaves the locale as it
        // is.
        if (Numerics.loadLanguageIndex(this) == -1) {
            AppLocale.updateLocale(AppUtils.getDefaultLocale())
            try {
                val configuration: Configuration = resources.configuration
                configuration.setLocale(AppLocale.currentLocale)
                applicationContext.createConfigurationContext(configuration)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Only the main process initializes the application
        if ("calculator.converter.conversioncalculator.calculatorapp" != curProcessName) return
        AppContext.application = this
        registerActivityLifecycleCallbacks(ActivityTracker())
        val context: Context = AppContext.getContext()
        val languages = AppLocale.languages
        // Load the configured languages from the assets once
        if (languages.isEmpty()) {
            val properties = Properties()
            val property: String? = try {
                properties.load(context.assets.open("app_languages.properties"))
                properties.getProperty("languages")
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // A missing asset, a missing key or an empty value all end up here, so startup fails
            // rather than running with no languages.
            if (property.isNullOrEmpty()) {
                throw RuntimeException("Please create \"app_languages.properties\" file in Assets")
            }
            languages.clear()
            // Splits on commas, drops empty trailing entries, trims each code and maps it to the
            // matching AppLocale entry; for example "en, fr," gives "en" and "fr", and any code
            // with no match throws.
            languages.addAll(
                property.split(Regex(","))
                    .dropLastWhile { it.isEmpty() }
                    .map { it.trim() }
                    .map { code ->
                        AppLocale.allLanguages.firstOrNull { it.code == code }
                            ?: throw RuntimeException("language $code config error, please check your config file.")
                    }
            )
        }
        Numerics.loadLanguageIndex(this)
        try {
            val configuration: Configuration = resources.configuration
            configuration.setLocale(AppLocale.currentLocale)
            applicationContext.createConfigurationContext(configuration)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Reads the first line of /proc/<pid>/cmdline and strips leading and trailing characters
         * at or below a space, which include the NUL byte that ends the name; for example two
         * spaces, then a name, then a NUL, gives just the name. Any exception, including one from
         * a null line, yields an empty string.
         */
        val curProcessName: String
            get() {
                try {
                    val pid = Process.myPid()
                    val bufferedReader = BufferedReader(FileReader("/proc/$pid/cmdline"))
                    val processName = bufferedReader.readLine().run {
                        var i = 0
                        var j = length - 1
                        var pad = false
                        while (i <= j) {
                            val match = if (!pad) get(i) else get(j)
                            val matchAction = match <= ' '
                            if (!pad) {
                                if (!matchAction) {
                                    pad = true
                                } else {
                                    i++
                                }
                            } else {
                                if (!matchAction) {
                                    break
                                }
                                j--
                            }
                        }
                        subSequence(i, j + 1).toString()
                    }
                    bufferedReader.close()
                    return processName
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return ""
            }
    }

}
