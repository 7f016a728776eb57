package com.obrelor.calculatorapp.ui.date

import android.text.Editable
import android.text.TextWatcher
import app.databinding.ActivityDateBinding
import input.InputTextUtils
import strings.StringUtils
import strings.StringDecoder

/**
 * Keeps the cursor at the end of the input and passes the entered number to the activity,
 * unless the activity asked to skip the next change.
 */
class DateInputWatcher(
    private val binding: ActivityDateBinding,
    private val activity: DateActivity
) : TextWatcher {
    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
    }

    override fun afterTextChanged(editable: Editable?) {
        val editText = binding.valueInput
        val length = editable?.length ?: 0
        editText.setSelection(length)

        if (activity.skipNextChange) {
            activity.skipNextChange = false
            return
        }

        StringDecoder.decode("", "")
        val inputText = InputTextUtils.getInputText(editText)
        if (!StringUtils.isBlankText(inputText)) {
            activity.updateDate(Integer.parseInt(inputText))
        }
    }
}
