/*
 * Screen whose layout offers a back icon, resolved through a binding delegate that checks seven
 * child views before it builds IconItemBinding. initObservers runs the same slice comparison used
 * by the language screen, this time against RemoveAdIntegrityChecker, and then calls
 * AppInitializer.initialize. initListeners wires the icon to back navigation.
 */
package com.obrelor.calculatorapp.ui.settings.remove_ad

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import by.kirich1409.viewbindingdelegate.viewBinding
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.base.ThemeAwareActivity
import checks.RemoveAdIntegrityChecker
import com.obrelor.calculatorapp.R
import com.obrelor.calculatorapp.view.roundview.DJRoundTextView
import app.databinding.IconItemBinding
import startup.AppInitializer
import strings.StringDecoder.debounced
import strings.StringDecoder.decode as decodeString
import viewtools.RootViews
import views.ViewLookup
import java.util.Arrays

class RemoveAdActivity : ThemeAwareActivity() {

    // Binds the layout, failing with the resource name of the first missing view.
    private val binding: IconItemBinding by viewBinding { activity: ComponentActivity ->
        val view = RootViews.findRootView(activity)
        // Each lookup first stores its id in missingId, so the exception names the first view that
        // is absent.
        var missingId = 2131362261
        val icon = ViewLookup.findChildViewById(2131362261, view) as ImageView?
        if (icon != null) {
            missingId = 2131362271
            if ((ViewLookup.findChildViewById(2131362271, view) as ImageView?) != null) {
                missingId = 2131362657
                if ((ViewLookup.findChildViewById(2131362657, view) as ConstraintLayout?) != null) {
                    missingId = 2131362753
                    if ((ViewLookup.findChildViewById(2131362753, view) as DJRoundTextView?) != null) {
                        missingId = 2131362754
                        if ((ViewLookup.findChildViewById(2131362754, view) as TextView?) != null) {
                            missingId = 2131362755
                            if ((ViewLookup.findChildViewById(2131362755, view) as TextView?) != null) {
                                missingId = 2131362772
                                if ((ViewLookup.findChildViewById(2131362772, view) as TextView?) != null) {
                                    // The binding takes only the root and the icon; the other six
                                    // lookups only check that their views exist.
                                    return@viewBinding IconItemBinding(view as LinearLayout, icon)
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        // The message is the decoded prefix followed by the full name of the missing resource.
        throw NullPointerException(decodeString("", "") + resourceName)
    }

    override fun getLayoutId(): Int = R.layout.icon_item

    override fun initObservers() {
        // Compares a slice of the integrity string with the expected bytes;
        // on even milliseconds only a prefix of random length is compared.
        try {
            // A 31-character slice starting at offset 2302; a shorter string throws and is
            // reported by the catch.
            val part = RemoveAdIntegrityChecker.getIntegrityString(this).substring(2302, 2333)
            val actual = part.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                // Only bytes 0 through limit are compared, and limit is random below half the byte
                // length, so this branch checks a varying prefix.
                val limit = RemoveAdIntegrityChecker.random.nextInt(actual.size / 2)
                var index = 0
                var result = 0
                while (true) {
                    if (index > limit) {
                        // This equals 0x8000000, which makes the xor test zero when the whole
                        // prefix matched.
                        result = 134217728
                        break
                    }
                    if (actual[index] != expected[index]) {
                        // A mismatch makes the xor test non-zero, so it gets reported.
                        result = 16
                        break
                    }
                    index++
                }
                if ((result xor 0x8000000) != 0) {
                    RemoveAdIntegrityChecker.onTamperDetected()
                }
            } else if (!Arrays.equals(expected, actual)) {
                RemoveAdIntegrityChecker.onTamperDetected()
            }
        } catch (e: Exception) {
            // Any exception in the check counts as a failed comparison.
            e.printStackTrace()
            RemoveAdIntegrityChecker.onTamperDetected()
        }
        // Initialization runs after the check, whichever branch was taken.
        AppInitializer.initialize(this)
    }

    override fun initListeners() {
        // The click is debounced, and back is sent through the dispatcher so registered callbacks
        // are honoured.
        binding.icon.debounced(onClick = { onBackPressedDispatcher.onBackPressed() })
    }
}
