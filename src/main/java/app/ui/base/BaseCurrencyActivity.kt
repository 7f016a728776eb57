package app.ui.base

import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback

import app.databinding.LottieLayoutBinding
import app.log.Logger2
import app.support.RateDialogHelper
import by.kirich1409.viewbindingdelegate.viewBinding as viewBind
import helpers.AdHelper
import screen.ConversionScreenState
import strings.StringDecoder

import com.obrelor.calculatorapp.ui.currency.CurrencyConversionActivity

/**
 * Base activity for currency conversion screens.
 * On conversion screens a back press first tries to show a pending ad.
 *
 * @property viewBinding ViewBinding for the screen
 */
abstract class BaseCurrencyActivity : ThemeAwareActivity() {

    private val viewBinding: LottieLayoutBinding by viewBind { activity: ComponentActivity ->
        LottieLayoutBinding.bind(AdHelper.contentRootOf(activity))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val logTree = Logger2.tree
        logTree.tag(StringDecoder.decode("", ""))
        logTree.d(this.toString() + StringDecoder.decode("", "") + isCurrencyConversionScreen())
        if (isCurrencyConversionScreen()) {
            onBackPressedDispatcher.addCallback(
                this,   // lifecycle owner
                object : OnBackPressedCallback(true) { // default enabled state
                    override fun handleOnBackPressed() {
                        val logTree = Logger2.tree
                        logTree.tag(StringDecoder.decode("", ""))
                        logTree.v(StringDecoder.decode("", ""))

                        val adShown = RateDialogHelper.adShown

                        // a pending ad took over the back press
                        if (RateDialogHelper.tryShowPendingAd(this@BaseCurrencyActivity, null)) {
                            return

                        }

                        // Handle back press
                        finish()

                    }
                }
            )

        }

    }

    final override fun onPause() {
        super.onPause()
        ConversionScreenState.activityRef = null
        ConversionScreenState.containerRef = null
        ConversionScreenState.viewRef = null
        ConversionScreenState.listenerRef = null
    }

    override fun onResume() {
        super.onResume()

        ConversionScreenState.attach(
            this@BaseCurrencyActivity,
            viewBinding.frameLayout
        )
    }

    /**
     * Override to indicate if this is a currency conversion screen
     * Default is true only for CurrencyConversionActivity
     */
    open fun isCurrencyConversionScreen(): Boolean = this is CurrencyConversionActivity
}
