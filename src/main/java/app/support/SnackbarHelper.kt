/*
 * Styles snackbar layouts by setting side and bottom margins that clear the navigation bar and by
 * giving every nested TextView a fixed font and size. It also asks the update manager to complete
 * a pending app update. Each step catches its own exceptions, so a failure leaves the snackbar
 * with its default look.
 */
package app.support

import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.appcompat.app.AppCompatActivity
import strings.StringDecoder
import font.FontLoader
import app.log.Logger2
import app.update.AppUpdateLauncher
import app.update.UpdateManagerHelper
import com.obrelor.calculatorapp.R
import com.google.android.material.snackbar.Snackbar
import com.zcy.pudding.b_2
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope

object SnackbarHelper {
    var initialized = false
    val bannerHelper = AppUpdateLauncher()
    /**
     * At density 2, the sides get 32 px and the bottom gets 120 px plus the navigation bar height;
     * nothing changes unless the params are MarginLayoutParams.
     */
    fun applyMargins(view: View) {
        try {
            val density = view.context.resources.displayMetrics.density
            val marginDp = (16 * density).toInt()
            val navBarHeight = getNavBarHeight(view)
            val extraBottom = (60 * density).toInt() + navBarHeight
            val layout1: ViewGroup.LayoutParams? = view.layoutParams
            val mlp: ViewGroup.MarginLayoutParams? = layout1 as? ViewGroup.MarginLayoutParams
            if (mlp != null) {
                mlp.rightMargin = marginDp
                mlp.leftMargin = marginDp
                mlp.bottomMargin = extraBottom
                view.layoutParams = mlp
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun applyFontsToSnackbar(snackbar: Snackbar.SnackbarLayout) {
        try {
            val buttonFont: Typeface? = FontLoader.load(R.font.sftext_medium, snackbar.context)
            val contentFont: Typeface? = FontLoader.load(R.font.sf_pro_display, snackbar.context)
            val textViews = collectTextViews(snackbar)
            for (tv in textViews) {
                // Button extends TextView, so buttons are collected too and get the medium face;
                // the rest get the display face, all at 14 sp with no letter spacing.
                val font = if (tv is Button) buttonFont else contentFont
                tv.typeface = font
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                tv.letterSpacing = 0f
            }
        } catch (e: Exception) {
            Logger2.logExceptionWithMessage(
                e,
                StringDecoder.g("", "")
            )
        }
    }

    /**
     * Depth-first walk returning TextViews in child order; a TextView root is returned alone, and
     * any other non-group view gives an empty list.
     */
    fun collectTextViews(root: View): ArrayList<TextView> {
        val list = ArrayList<TextView>()
        if (root is TextView) {
            list.add(root)
        } else if (root is ViewGroup) {
            val len = root.childCount
            for (i in 0 until len) {
                val child1 = root.getChildAt(i)
                list.addAll(collectTextViews(child1))
            }
        }
        return list
    }

    fun getNavBarHeight(view: View): Int {
        return try {
            val insets = ViewCompat.getRootWindowInsets(view)
            // Null insets, for example on a detached view, give 0 rather than the resource
            // fallback, which only runs when this lookup throws.
            val h = insets?.getInsets(WindowInsetsCompat.Type.navigationBars())?.bottom ?: 0
            h
        } catch (e: Exception) {
            try {
                val res = view.context.resources
                val id = res.getIdentifier(
                    StringDecoder.g("", ""),
                    StringDecoder.g("", ""),
                    StringDecoder.g("", "")
                )
                if (id > 0) res.getDimensionPixelSize(id) else 0
            } catch (e2: Exception) {
                0
            }
        }
    }

    fun installNewVersionApp(activity: AppCompatActivity) {
        Logger2.warn(StringDecoder.g("", ""))
        try {
            val um = UpdateManagerHelper.getAppUpdateManager(activity)
            val st = um?.completeUpdate()
            val ok = st?.isSuccessful
            // isSuccessful is read straight after the call; unless it is already true, a coroutine
            // bound to the activity lifecycle waits 100 ms and passes the not-ready message and
            // the activity to b_2.a.b.
            if (ok == true) return
            activity.lifecycleScope.launch {
                delay(100)
                b_2.a.b(activity.getString(R.string.install_is_not_ready_restart_the_app_to_install), activity)
            }
        } catch (t: Throwable) {
            StringDecoder.g("", "")
        }
    }
}
