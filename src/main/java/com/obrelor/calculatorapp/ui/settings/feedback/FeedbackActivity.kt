/*
 * Runs a text-entry screen whose heading drops to half opacity while the field holds only blank
 * text. initObservers first runs two byte comparisons, against ResultGuard and then ReceiverGuard,
 * and each one fails through its own guard. It then wires the field, and initListeners connects
 * the return icon and the icon view. A KeyboardHeightListener built with this screen is registered
 * for the window's global layout passes. Any throwable from the base touch handling is logged and
 * reported as false.
 */
package com.obrelor.calculatorapp.ui.settings.feedback

import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.MotionEvent
import by.kirich1409.viewbindingdelegate.viewBinding
import app.ui.base.ThemeAwareActivity
import com.obrelor.calculatorapp.R
import app.databinding.ItemEditBinding
import app.calc.MultiClickListener2
import java.util.Arrays
import feedback.ui.KeyboardHeightListener
import receiverguard.ReceiverGuard
import resultguard.ResultGuard
import strings.StringDecoder

class FeedbackActivity : ThemeAwareActivity() {
    val binding by viewBinding(ItemEditBinding::bind)
    private val layoutListener = KeyboardHeightListener(this)
    companion object {
        init {
            // This decode runs once, when the class is first initialised.
            StringDecoder.decode("", "")
        }
    }


    var pendingScrollY = 0
    var pendingTextLength = 0

    override fun getLayoutId(): Int = R.layout.item_edit

    override fun initObservers() {
        // Integrity checks: a slice of each source has to match the expected bytes
        try {
            run {
                // The slice spans 31 characters (298 minus 267). On even milliseconds, only
                // indexes up to ResultGuard.checker.middle of half its byte count are compared.
                // Otherwise the whole arrays are compared.
                val actual = ResultGuard.source(this).substring(267, 298).toByteArray(Charsets.UTF_8)
                val expected = "".toByteArray(Charsets.UTF_8)
                if (System.currentTimeMillis() % 2 == 0L) {
                    val limit = ResultGuard.checker.middle(actual.size / 2)
                    var index = 0
                    while (index <= limit) {
                        if (actual[index] != expected[index]) {
                            ResultGuard.fail()
                        }
                        index++
                    }
                } else if (!Arrays.equals(expected, actual)) {
                    ResultGuard.fail()
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
            ResultGuard.fail()
        }
        try {
            run {
                // This is the same comparison, against ReceiverGuard's source from 2312 to 2343,
                // and its failures go to ReceiverGuard.fail.
                val actual = ReceiverGuard.source(this).substring(2312, 2343).toByteArray(Charsets.UTF_8)
                val expected = "".toByteArray(Charsets.UTF_8)
                if (System.currentTimeMillis() % 2 == 0L) {
                    val limit = ReceiverGuard.checker.middle(actual.size / 2)
                    var index = 0
                    while (index <= limit) {
                        if (actual[index] != expected[index]) {
                            ReceiverGuard.fail()
                        }
                        index++
                    }
                } else if (!Arrays.equals(expected, actual)) {
                    ReceiverGuard.fail()
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
            ReceiverGuard.fail()
        }

        intent.getStringExtra(StringDecoder.decode("", ""))
        binding.titleText.setOnClickListener { binding.editText.requestFocus() }

        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // Because the text is trimmed, a field holding only spaces still counts as empty
                // and keeps the heading at 0.5 alpha.
                if (editable?.toString()?.trim().isNullOrEmpty()) {
                    binding.titleText.alpha = 0.5f
                } else {
                    binding.titleText.alpha = 1.0f
                }
            }
        })

        // From here on, layoutListener is called on every global layout pass of the window's view
        // tree.
        this.window.decorView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        // This sets the starting alpha once, because the watcher only fires on later edits.
        if (binding.editText.text?.toString().isNullOrEmpty()) {
            binding.titleText.alpha = 0.5f
        } else {
            binding.titleText.alpha = 1.0f
        }
    }

    override fun initListeners() {
        StringDecoder.setSafeOnClickListener(findViewById(R.id.image_return)) { finish() }
        binding.iconView.setOnClickListener(MultiClickListener2(this, 1))
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Any Throwable, errors included, is logged and turned into false, so the touch counts as
        // not handled.
        return try {
            super.onTouchEvent(event)
        } catch (e: Throwable) {
            Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""), e)
            false
        }
    }
}
