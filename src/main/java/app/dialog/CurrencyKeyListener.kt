/*
 * Consumes the back key on the currency loading dialog for both press and release. Only the
 * release dismisses the dialog and finishes its activity.
 */
package app.dialog

import android.content.DialogInterface
import android.view.KeyEvent

/** Back on the loading dialog leaves the currency screen. */
class CurrencyKeyListener(private val dialog: CurrencyDialog) : DialogInterface.OnKeyListener {
    override fun onKey(d: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            dialog.dismiss()
            dialog.activity.finish()
            return true
        }
        // Returning true for the back key's press as well keeps the dialog's own back handling
        // from running. Any other key returns false.
        return keyCode == KeyEvent.KEYCODE_BACK
    }
}
