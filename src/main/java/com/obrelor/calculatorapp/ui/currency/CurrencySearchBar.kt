/*
 * Provides a search field view that sends the trimmed query text to an optional
 * CurrencySearchListener; with no listener attached, events are dropped. Every text change goes
 * through SearchTextWatcher. The cancel button runs clearSearch, which empties the field, hides
 * the keyboard and calls onClearRequested. The hadText flag links the two paths: it stops
 * onQueryChanged from firing when cancel empties a field that was already empty.
 */
package com.obrelor.calculatorapp.ui.currency

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.obrelor.calculatorapp.R
import app.databinding.SearchBarBinding

class CurrencySearchBar(context: Context, attr: AttributeSet?) : ConstraintLayout(context, attr) {

    interface CurrencySearchListener {
        fun onDismiss()
        fun onQueryChanged(query: String)
        fun onClearRequested()
    }

    private val binding by lazy { SearchBarBinding.bind(this) }
    var listener: CurrencySearchListener? = null

    /**
     * While this is true the cancel button stays hidden, both here and on focus changes.
     */
    var alwaysVisible = true
        set(value) {
            field = value
            binding.cancelButton.isVisible = !alwaysVisible
        }

    // Set by clearSearch so that clearing an already empty field does not notify the listener
    private var hadText = true
        set(value) {
            field = value
        }

    /**
     * Reads "" whenever the bar itself is not visible.
     */
    var content: String
        get() = if(isVisible) binding.editText.text.toString() else ""
        set(value) = binding.editText.setText(value)

    init {
        View.inflate(context, R.layout.search_bar, this)

        binding.run {
            // The indicator mirrors the field's visibility, and this is refreshed after every text
            // change.
            indicator.isVisible = editText.isVisible

            editText.addTextChangedListener(SearchTextWatcher(binding, this@CurrencySearchBar))

            editText.clearFocus()
            editText.setOnFocusChangeListener { _, hasFocus ->
                cancelButton.isVisible = hasFocus && !alwaysVisible
                // Losing focus with blank text also hides the keyboard.
                if (!hasFocus && editText.text.toString().isBlank()) {
                    hideKeyboard()
                }
            }

            cancelButton.setOnClickListener { clearSearch(binding, this@CurrencySearchBar) }
            // This goes through the watcher with hadText true, so the listener receives
            // onQueryChanged("").
            clearButton.setOnClickListener { editText.setText("") }
        }
    }

    internal class SearchTextWatcher(private val binding: SearchBarBinding, private val bar: CurrencySearchBar) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            binding.indicator.isVisible = binding.editText.isVisible

            val input = s?.toString()?.trim() ?: ""
            binding.clearButton.isVisible = input.length > 0

            // Empty input is reported only when hadText is true. Resetting it afterwards means
            // that only the one setText inside clearSearch can be silenced.
            if (input.length > 0 || bar.hadText) {
                bar.listener?.onQueryChanged(input)
            }

            bar.hadText = true
        }
    }

    fun hideKeyboard() {
        binding.editText.run {
            context?.run {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(windowToken, 0)
            }
        }
    }

    companion object {
        @JvmField
        val VISIBLE = View.VISIBLE
        private fun clearSearch(binding: SearchBarBinding, bar: CurrencySearchBar) {
            binding.editText.run {
                clearFocus()

                // This must be set before the setText below, because that call runs the watcher
                // straight away. Cancelling with "usd" in the field therefore sends
                // onQueryChanged("") and then onClearRequested, while an empty field sends only
                // onClearRequested.
                bar.hadText = text.toString().length > 0

                bar.binding.editText.setText("")
                bar.hideKeyboard()
                bar.listener?.onClearRequested()
            }
        }
    }
}
