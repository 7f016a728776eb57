package app.calc.dialog

import android.content.Context
import app.dialog.BaseSheetDialog

/** A picker sheet; its close button (UiActionHandler's last kind) dismisses it. */
class FontPickerDialog(context: Context) : BaseSheetDialog(context)
