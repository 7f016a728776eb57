package app.charts

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import app.databinding.MessageDialogBinding

/** Asks the user to confirm; confirm hands true to [onResult], cancel only closes. The two texts name the buttons. */
class MessageDialog(
    activity: Activity,
    val onResult: (Boolean) -> Any,
    private val cancelText: String? = null,
    private val confirmText: String? = null
) : Dialog(activity) {
    val binding: MessageDialogBinding by lazy { MessageDialogBinding.inflate(layoutInflater, null, false) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        cancelText?.let { binding.cancelButton.text = it }
        confirmText?.let { binding.confirmButton.text = it }
        binding.cancelButton.setOnClickListener { dismiss() }
        binding.confirmButton.setOnClickListener {
            onResult.invoke(true)
            dismiss()
        }
    }
}
