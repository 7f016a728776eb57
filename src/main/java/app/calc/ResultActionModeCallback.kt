/*
 * Keeps only copy and select-all in the text-selection menu over the result view, and handles both
 * actions. onCreateActionMode saves the mode on the view so the copy branch can close it later.
 * The copy action puts either the cleaned full result or the raw selected substring on the
 * clipboard.
 */
package app.calc

import android.content.ClipData
import android.content.ClipboardManager
import android.text.Selection
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import com.obrelor.calculatorapp.view.calc.ResultTextView
import strings.StringDecoder

class ResultActionModeCallback(private val resultView: ResultTextView) : ActionMode.Callback {
    override fun onCreateActionMode(mode: ActionMode?, menu: Menu): Boolean {
        val size = menu.size()
        resultView.actionMode = mode
        // Walks from the last index down, so removing an item never shifts the indices still to be
        // visited.
        for (index in (size - 1) downTo 0) {
            val item = menu.getItem(index)
            val itemId = item.itemId
            if (itemId != android.R.id.copy && itemId != android.R.id.selectAll) {
                menu.removeItem(itemId)
            }
        }

        return true
    }

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?) = true

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        if (item?.itemId == android.R.id.copy) {
            if (!resultView.text.isNullOrEmpty()) {

                // A selection that spans the whole text is run through
                // ResultFormatter.cleanResult. A partial selection is copied verbatim; for
                // example, selecting 2..4 of "12345" copies "34".
                val textToCopy = if (resultView.selectionStart == 0
                    && resultView.selectionEnd == resultView.text.length
                ) {
                    ResultFormatter
                        .cleanResult(
                            resultView.text.toString()
                        )
                } else {
                    resultView.text.toString().substring(
                        resultView.selectionStart, resultView.selectionEnd
                    )
                }
                if (textToCopy.isNotEmpty()) {
                    // Any failure to get the clipboard service or set the clip is printed and
                    // swallowed, so the copy just does nothing.
                    try {
                        val clip = resultView.context?.getSystemService(
                            StringDecoder.decode("", "")
                        ) as ClipboardManager?

                        clip!!.setPrimaryClip(
                            ClipData.newPlainText(
                                null,
                                textToCopy
                            )
                        )
                    } catch (exc: Exception) {
                        exc.printStackTrace()
                    }
                }
                // Uses the reference stored in onCreateActionMode to close the menu after a copy,
                // including when nothing was copied.
                resultView.actionMode?.finish()
            }
            return true
        } else if (item?.itemId == android.R.id.selectAll) {
            // Select-all widens the selection but leaves the menu open, so copy can follow.
            Selection.selectAll(resultView.textFor)
        }

        return true
    }

    override fun onDestroyActionMode(mode: ActionMode?) {}
}
