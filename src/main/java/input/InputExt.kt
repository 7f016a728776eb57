package input

import android.widget.EditText

/** The field's text as a string ("" when empty). */
fun EditText.text(): String = text?.toString() ?: ""

fun EditText.hasText(): Boolean = text().isNotEmpty()

/** Puts [value] into the field with the cursor at its end; a field that already shows it is left alone. */
fun EditText.setInputText(value: String) {
    if (text() == value) return
    setText(value)
    setSelection(text().length)
}
