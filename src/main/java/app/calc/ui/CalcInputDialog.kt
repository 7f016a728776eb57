/*
 * A bottom-sheet calculator dialog that collects a number, checks it against rules picked by a
 * shared mode, and passes the accepted string to the KeyboardListener. Callers set the title, icon
 * and mode in the companion's shared fields before show(), which reads them to fill the header and
 * pick the keyboard layout. onCreate sizes the keyboard container from the screen height and gives
 * the keyboard a ResultCallback. Each result either raises a toast and keeps the dialog open, or
 * is delivered through onResult and closes the dialog. show() also installs an ExpressionHelper
 * listener that turns trim events into toasts.
 */
package app.calc.ui

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import app.calc.ExpressionHelper
import app.calc.ResultCallback
import app.calc.ResultFormatter
import strings.StringDecoder as CommonUtils
import app.databinding.CalculatorLayoutBinding
import app.dialog.BaseSheetDialog
import app.dialog.KeyboardListener
import remoteconfig.AppHelper
import app.number.NumberFormatter
import app.support.NumberFormatHelper
import app.support.TextSizeHelper
import com.zcy.pudding.b_2 as Pudding
import java.math.BigDecimal

/**
 * 计算器对话框
 */
class CalcInputDialog(
    private val activity: Activity,
    private val onResult: KeyboardListener
) : BaseSheetDialog(activity) {

    /**
     * These fields are shared by every instance, so a value set for one dialog stays in place for
     * the next one until it is changed.
     */
    companion object Config {
        /**
         * Upper bound checked only by positive modes other than 3. Being a var, any code can
         * change it for later results.
         */
        var maxValue: Double = 9.9999999999E8 // 最大值 9.9999999999 x 10^8
        
        // 全局暂存状态
        var pendingTitle: String = ""
        var pendingIcon: Int = 0
        var pendingMode: Int = 0
        
        /**
         * Resets the mode to 0, so a caller that needs another mode must set pendingMode after
         * calling this.
         */
        fun configure(icon: Int, title: String) {
            pendingTitle = title
            pendingIcon = icon
            pendingMode = 0
        }
    }

    /**
     * Lazy, so onCreate and show() work on the same inflated views.
     */
    val binding by lazy { 
        CalculatorLayoutBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TextSizeHelper.init(activity)
        setContentView(binding.root)
        // Closes the dialog without calling onResult.
        CommonUtils.setClickListener(binding.actionButton) {
            dismiss()
        }
        val context = context
        val dm = context.resources.displayMetrics
        val screenHeight = dm.heightPixels
        
        val resources = context.resources
        // getIdentifier returns 0 when no resource matches, and the next line then falls back to a
        // height of 0.
        val dimenId = resources.getIdentifier(CommonUtils.decode("", ""),
            CommonUtils.decode("", ""), CommonUtils.decode("", ""))
        val dimenHeight = if (dimenId > 0) resources.getDimensionPixelSize(dimenId) else 0
        
        val margin = context.resources.getDimensionPixelSize(2131165810)
        
        // 屏幕高度减去系统尺寸和边距
        val targetHeight = screenHeight - dimenHeight - margin
        
        // 更新键盘容器高度
        val keyboardContainer = binding.keyboardContainer
        // The height can only be set through existing layout params, so their absence is treated
        // as an error.
        val lp = keyboardContainer.layoutParams ?: throw NullPointerException(CommonUtils.decode("",
            ""))
        lp.height = targetHeight
        keyboardContainer.layoutParams = lp
        
        val expression = binding.expression
        val resultView = binding.resultView
        
        val marginT = context.resources.getDimensionPixelSize(2131165866)
        // For example, 2100 − 150 = 1950 px is the height limit handed to the keyboard.
        val maxAvailableHeight = targetHeight - marginT
        
        val callback = object : ResultCallback {
            override fun onResultReady(rawValue: String, displayValue: String, displaySecondary: String) {
                // Empty, zero or error results are ignored, and the dialog stays open.
                if (displaySecondary.isEmpty() || ResultFormatter.isZeroOrError(displaySecondary)) return
                
                val mode = pendingMode
                // Mode 3 checks only the length. For example, a cleaned 13-character value without
                // the decoded text exceeds 12 and is rejected.
                if (mode == 3) {
                    try {
                        // 长度上限：包含指定字符时为 13，否则为 12
                        val limit = if (displaySecondary.contains(CommonUtils.decode("", ""), false)) 13 else 12
                        if (NumberFormatHelper.clean(displaySecondary).length > limit) {
                            val msg = context.getString(2131886462).format(CommonUtils.decode("", ""))
                            showToast(msg, 2131230977)
                            return
                        }
                    } catch (e: Exception) { e.printStackTrace() }
                } else if (mode > 0) {
                    // Rejects values ≤ 0 and values above maxValue. For example, 1,000,000,000
                    // exceeds 999,999,999.99. If formatting the bound throws, Double.toString is
                    // used in the message.
                    try {
                        val clean = NumberFormatHelper.clean(displaySecondary)
                        val vSecondary = clean.toDouble()
                        if (vSecondary <= 0.00) {
                            val msg = context.getString(2131886675, CommonUtils.decode("", ""))
                            showToast(msg, 2131230977)
                            return
                        }
                        // maxValue 9.9999999999 x 10^8
                        if (vSecondary > maxValue) {
                            val maxStr = try { 
                                NumberFormatter.format(maxValue) 
                            } catch (e: Exception) { 
                                maxValue.toString() 
                            }
                            val msg = context.getString(2131886830, maxStr)
                            showToast(msg, 2131230977)
                            return
                        }
                        
                    } catch (e: Exception) { e.printStackTrace() }
                } else if (mode == 0) {
                    val clean = NumberFormatHelper.clean(displaySecondary)
                    val vSecondary = clean.toDouble()
                    if (vSecondary <= 0.00) {
                        val msg = context.getString(2131886675, CommonUtils.decode("", ""))
                        showToast(msg, 2131230977)
                        return
                    }
                    
                    if (vSecondary > 999999999999.0) {
                        val maxMsg = context.getString(2131886462)
                        val finalPaw = AppHelper.formatAndLog(arrayOf<Any?>(CommonUtils.decode("", "")), 1, maxMsg, "", "")
                        onResult.invoke(NumberFormatHelper.formatNumbers(CommonUtils.decode("", "")))
                        dismiss()
                        com.zcy.pudding.b_2.a.c(finalPaw, activity)
                        return
                    }

                    val cleanValue = NumberFormatHelper.clean(displaySecondary)
                    // Results of up to 12 characters are passed on as they are.
                    if (cleanValue.length <= 12) {
                        onResult.invoke(cleanValue)
                        dismiss()
                    } else {
                        // When the decoded text sits at index 12 or later, the first 12 characters
                        // are kept. When it appears earlier, up to 13 are kept, otherwise 12. For
                        // example, "1234567890123" without it becomes "123456789012".
                        val matchIndex = cleanValue.indexOf(CommonUtils.decode("", ""))
                        val finalStr = when {
                            matchIndex > 0 && matchIndex >= 12 -> cleanValue.substring(0, 12)
                            else -> {
                                val readLimit = if (matchIndex >= 0) 13 else 12 
                                cleanValue.substring(0, Math.min(readLimit, cleanValue.length))
                            }
                        }
                        // BigDecimal.compareTo ignores scale, so "0.000" also counts as zero and
                        // is replaced by the decoded constant.
                        onResult.invoke(if (java.math.BigDecimal(finalStr).compareTo(java.math.BigDecimal(0.0)) == 0) {
                            CommonUtils.decode("", "")
                        } else finalStr)
                        dismiss()
                    }
                    return
                }
                
                // Reached by every mode except 0 when no check returned early, even after a caught
                // exception. The uncleaned displaySecondary is what gets passed on.
                onResult.invoke(displaySecondary)
                dismiss()
            }
        }

        // The keyboard calls the callback above whenever it produces a result.
        binding.keyboard.setup(expression, resultView, maxAvailableHeight, callback)
        
        binding.keyboard.setCalActionListener {
        }
    }

    override fun show() {
        super.show()
        // Lets the sheet rest in its collapsed state instead of skipping it.
        behavior.skipCollapsed = false
        // Keeps the window from resizing when a soft keyboard appears.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        
        binding.titleView.text = pendingTitle
        val iv = binding.iconView
        // A non-positive id clears the image and leaves the view's visibility as it was.
        if (pendingIcon > 0) {
            iv.visibility = View.VISIBLE
            iv.setImageResource(pendingIcon)
        } else {
            iv.setImageBitmap(null)
        }

        binding.keyboard.setSimple(pendingMode)

        // This replaces any earlier listener, so trim events reach the dialog shown most recently.
        ExpressionHelper.callbackListener = object : ExpressionHelper.TrimListener {
            override fun onTrimmed(type: Int) {
                // Only types 1–4 raise a toast. Type 3 takes the else message, and only type 4
                // uses the other icon.
                if (type != 1 && type != 2 && type != 3 && type != 4) {
                    return
                }
                showToast(
                    when (type) {
                    1 -> { AppHelper.formatAndLog(arrayOf<Any?>(CommonUtils.decode("", "")), 1, activity.getString(2131886815), "", "") }
                    2 -> { AppHelper.formatAndLog(arrayOf<Any?>(CommonUtils.decode("", "")), 1, activity.getString(2131886392), "", "") }
                    4 -> { activity.getString(2131886411) }
                    else -> { activity.getString(2131886672) }
                }, if (type == 4) 2131230976 else 2131230977)
            }
        }
    }
    
    // 通过 Pudding 显示提示
    private fun showToast(text: String, iconRes: Int) {
        // Does nothing when the dialog has no window or the text is empty. Exceptions from Pudding
        // are printed.
        val windowManager = window?.windowManager ?: return
        if (text.isEmpty()) return
        try {
            Pudding.a(Pudding.a, activity, text, iconRes)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
