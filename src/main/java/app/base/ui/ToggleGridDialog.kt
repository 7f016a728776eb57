/*
 * Bottom-sheet dialog showing a fixed set of toggle views referenced by a Flow, with the view
 * whose text equals selectedValue highlighted. onCreate styles each referenced view and attaches a
 * ToggleClickListener that carries its index. It also sets the subtitle from a format string,
 * filled with one of two lowercased labels chosen by mode. Either close control dismisses the
 * dialog.
 */
package app.base.ui

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import app.databinding.LoanLayoutBinding
import app.dialog.BaseSheetDialog
import com.obrelor.calculatorapp.view.roundview.DJRoundTextView
import language.AppLocale
import strings.StringDecoder

class ToggleGridDialog(context: Context, val mode: Int, var selectedValue: Int, val onSelect: (Int) -> Unit) : BaseSheetDialog(context) {
    private val binding by lazy { LoanLayoutBinding.inflate(layoutInflater) }

    /**
     * Selected views get a white background with black text, and the others take both colors from
     * resources. The delegate is disabled while the color changes, then re-enabled before
     * updateBackground applies it.
     */
    fun updateItemStyle(view: DJRoundTextView, isSelected: Boolean) {
        if (isSelected) {
            view.roundDelegate.apply {
                enabled = false
                setBackgroundColor(Color.WHITE)
                enabled = true
                updateBackground()
            }
            view.setTextColor(Color.BLACK)
        } else {
            view.roundDelegate.apply {
                enabled = false
                setBackgroundColor(this@ToggleGridDialog.context.resources.getColor(2131099727))
                enabled = true
                updateBackground()
            }
            view.setTextColor(context.resources.getColor(2131100014))
        }
    }

    /**
     * Returns null instead of throwing when the index falls outside referencedIds or the lookup
     * fails, so callers can skip missing views.
     */
    fun getItemView(index: Int): DJRoundTextView? {
        return try {
            findViewById(binding.flowContent.referencedIds[index])
        } catch (e: Exception) {
            null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        StringDecoder.setClickListener(binding.mtbClear) { dismiss() }
        StringDecoder.setClickListener(binding.mtbRoot) { dismiss() }

        binding.flowContent.referencedIds.forEachIndexed { index, _ ->
            val itemView = getItemView(index) ?: return@forEachIndexed
            // For example, a selectedValue of 12 highlights only the view whose text is exactly
            // "12".
            updateItemStyle(itemView, (itemView.text.toString() == selectedValue.toString()))
            itemView.setOnClickListener(ToggleClickListener(this, index, itemView))
        }

        // Mode 0 fills the format with one label and every other mode uses the second; both labels
        // are lowercased with the app's current locale.
        val enterTv = if (mode == 0) {
            String.format(getContext().getString(2131886444), getContext().getString(2131886387).lowercase(AppLocale.currentLocale))
        } else {
            String.format(getContext().getString(2131886444), getContext().getString(2131886212).lowercase(AppLocale.currentLocale))
        }
        binding.tvSubtitle.text = enterTv

    }
}
