/*
 * Shows a policy page in a screen whose context is wrapped by AppUtils.withLocale. onCreate
 * compares a source slice through ActivityGuard, then calls ProcessGuard.check and
 * InputTextUtils.init. It then copies an optional string extra into the bound text view and makes
 * the return icon finish the screen.
 */
package com.obrelor.calculatorapp.ui.settings

import activityguard.ActivityGuard
import android.content.Context
import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.obrelor.calculatorapp.R
import app.databinding.WebPageBinding
import app.locale.AppUtils
import input.InputTextUtils
import java.util.Arrays
import ltd.sd.common.core.activity.PolicyActivity
import processguard.ProcessGuard
import strings.StringDecoder

class MyPolicyActivity : PolicyActivity() {
    private val binding by viewBinding(WebPageBinding::bind)

    override fun attachBaseContext(newBase: Context) {
        // Wrapping here, before onCreate, means later resource lookups in this screen use the
        // wrapped context.
        super.attachBaseContext(AppUtils.withLocale(newBase))
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Integrity check: a slice of the source has to match the expected bytes
        try {
            run {
                val actual = ActivityGuard.source(this).substring(2768, 2799).toByteArray(Charsets.UTF_8)
                val expected = "".toByteArray(Charsets.UTF_8)
                // The clock's parity picks the path. The slice is 31 characters (2799 minus 2768),
                // so a 31-byte result passes 15 to ActivityGuard.checker.middle, and only indexes
                // up to the returned limit are compared. Otherwise the whole arrays are compared.
                if (System.currentTimeMillis() % 2 == 0L) {
                    val limit = ActivityGuard.checker.middle(actual.size / 2)
                    var index = 0
                    while (index <= limit) {
                        if (actual[index] != expected[index]) {
                            ActivityGuard.fail()
                        }
                        index++
                    }
                } else if (!Arrays.equals(expected, actual)) {
                    ActivityGuard.fail()
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
            ActivityGuard.fail()
        }
        ProcessGuard.check(this)
        InputTextUtils.init(this)

        // A missing extra becomes an empty string, and an empty string keeps the layout's own
        // text.
        val extraText = intent.getStringExtra(StringDecoder.decode("", "")) ?: ""
        if (extraText.isNotEmpty()) {
            binding.textView.text = extraText
        }
        StringDecoder.setSafeOnClickListener(findViewById<View>(R.id.image_return)) { finish() }
    }


}
