/*
 * Shows a centered, full-width dialog with four values from a ShareInfo, each placed into its own
 * string resource. Its two buttons send clicks to handlers built with this dialog and the codes 10
 * and 13.
 */
package app.base2

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.actions.ViewActionHandler
import app.databinding.TipLayoutBinding
import model.ShareInfo
import app.trig.DispatchingCallback
import strings.StringDecoder

class ResultDialog(context: Context, val result: ShareInfo) : Dialog(context, 2131952038) {
    /**
     * The binding is inflated on first access, which happens in onCreate, so the views exist
     * before any text is set.
     */
    val binding by lazy { TipLayoutBinding.inflate(LayoutInflater.from(context)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window?.apply {
            // Removing the window background lets the layout's own background show; gravity 17 is
            // Gravity.CENTER.
            setBackgroundDrawable(null)
            setGravity(17)
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        StringDecoder.setClickAction(binding.primaryButton, ViewActionHandler(this, 10))
        StringDecoder.setClickAction(binding.secondaryButton, DispatchingCallback(this, 13))
        binding.firstValueText.text = context.resources.getString(2131886133, result.firstValue)
        binding.secondValueText.text = context.resources.getString(2131886668, result.secondValue)
        binding.thirdValueText.text = context.resources.getString(2131886684, result.thirdValue)
        binding.fourthValueText.text = context.resources.getString(2131886120, result.fourthValue)
    }
}
