/*
 * Hosts the calculator keyboard screen: it keeps the typed expression and the keyboard's saved
 * state across pauses and recreation, and records every result passed to onResultReady in the
 * history repository. onResultReady launches insertHistory on the view model's IO scope.
 * ExpressionDialogOpener opens a HistoryListDialog, and that dialog's ResultHandler sends each
 * pick back into handleKeyboardResult. initRepository must set the view model's repository before
 * any history job runs. The dialog field is shared by the opener, handleKeyboardResult and
 * onDestroyView, and each dismiss here also clears it.
 */
package app.cards

import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.base.ActivityAwareFragment
import app.bundle.SessionState
import app.calc.CalActionCallback
import app.calc.ResultCallback
import app.calc.ResultFormatter
import app.calc.ValueSupplier
import app.charts.HistoryListDialog
import app.databinding.CalculatorKeyboardBinding
import app.launcher.LauncherCallback
import app.model.IntFlagPair
import app.result.ResultContract
import strings.StringDecoder
import app.support.ErrorReporter
import app.calc.DeferredAction
import app.calc.keys.CalcKeys
import by.kirich1409.viewbindingdelegate.viewBinding
import com.obrelor.calculatorapp.R
import com.obrelor.calculatorapp.view.calc.CalculatorKeyboardView
import com.zcy.pudding.b_2 as Pudding
import entity.HistoryEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import remoteconfig2.RemoteSettings
import repository.HistoryRepository
import startup.LibraryInitializer
import startup.AppInitializer

class CalculatorFragment : ActivityAwareFragment(), ResultCallback {

    /**
     * Scoped to this fragment; its state field holds the repository that insertHistory,
     * deleteHistory and getHistoryLimit all read.
     */
    private val viewModel: SettingsViewModel by viewModels()
    /**
     * Holds the history dialog that is open now, or null when none is.
     */
    private var dialog: HistoryListDialog? = null
    /**
     * Filled only from a restored bundle in onViewStateRestored; it stays null after a fresh
     * start.
     */
    var savedState: IntFlagPair? = null
    /**
     * Built by KeyboardBindingFactory from the fragment's root view, so it is only usable while
     * that view exists.
     */
    private val binding by viewBinding(KeyboardBindingFactory)

    /**
     * Registered as a field initializer because activity-result launchers have to be registered
     * before the fragment starts.
     */
    val resultLauncher = registerForActivityResult(ResultContract(), LauncherCallback(this, 5))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null bundle means the fragment is being recreated, so the shared flag asks for a
        // restore; a first launch sets it to false.
        SessionState.forceRestore = savedInstanceState != null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissing here stops the dialog from outliving the view it was shown over.
        dialog?.let { d ->
            d.dismiss()
            dialog = null
        }
    }

    override fun onPause() {
        super.onPause()
        // Nothing is stored when the keyboard has no controller. Otherwise a non-empty expression
        // such as "12+3" is kept, and a null or empty one stores "", so an older expression does
        // not linger.
        binding.keyboardAlt.calcController?.let { calcController ->
            val expr = calcController.expression
            if (expr?.isNotEmpty() == true) {
                RemoteSettings.pendingDeepLink = expr
            } else {
                RemoteSettings.pendingDeepLink = ""
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the keyboard's own save data; onViewStateRestored reads it back with the same
        // decode call as the key.
        outState.putSerializable(StringDecoder.decode("", ""), binding.keyboardAlt.getSaveStateData())
    }

    override fun getLayoutId(): Int = R.layout.calculator_keyboard_view

    override fun initRepository() {
        // The repository comes from the activity and is kept on the view model, so it survives as
        // long as the view model does.
        viewModel.state = HistoryRepository.RepositoryCompanion.getInstance(requireActivity())
    }

    override fun onEvent(eventType: String, vararg args: Any?) {
        // Events can arrive after the fragment is detached, and the binding must not be touched
        // then.
        if (!isAdded) return
        if (eventType == StringDecoder.decode("", "")) {
            // A matching event presses the equals key on the controller, if there is one, just as
            // a tap would.
            binding.keyboardAlt.calcController?.onButtonPressed(CalcKeys.KEY_EQUALS)
        }
    }

    override fun initServices() {
        val context = requireContext()
        AppInitializer.initialize(requireActivity())
        LibraryInitializer.initialize(context)
        ErrorReporter.reportError(StringDecoder.decode("", ""))
        val keyboard = binding.keyboard
        // Posted instead of run at once, so the action waits on the keyboard view's message queue.
        keyboard.post(DeferredAction(this, 8))
    }

    // 0 and 1 put the history entry into the expression, 2 copies its result
    fun handleKeyboardResult(type: Int, entity: HistoryEntity, value: String) {
        // Picks can arrive from the dialog after the fragment is detached, and requireActivity
        // would throw at that point.
        if (!isAdded) return
        when (type) {
            0, 1 -> {
                // The type is passed on unchanged, so the keyboard can tell the two insert modes
                // apart.
                binding.keyboardAlt.updateExpression(entity.expr, value, type)
            }
            2 -> {
                // When the cleaned value is empty, nothing is copied, but the toast step below
                // still runs.
                val cleaned = ResultFormatter.cleanResult(value)
                val act: Context? = requireActivity()
                // A clipboard failure is only logged, so the toast is still attempted.
                try {
                    if (cleaned.isNotEmpty()) {
                        val cm = act?.getSystemService(StringDecoder.decode("", "")) as ClipboardManager?
                        val clip = android.content.ClipData.newPlainText(null, cleaned)
                        cm!!.setPrimaryClip(clip)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The toast is shown only while the history dialog exists and has a window
                // manager.
                dialog?.window?.windowManager?.let { wm ->
                    val hostActivity = requireActivity()
                    val toastText = requireActivity().getString(R.string.copy)
                    if (toastText.isNotEmpty()) {
                        if (!toastText.isBlank()) {
                            try {
                                // 2131230978 is the toast's drawable resource
                                Pudding.a(Pudding.a, hostActivity, toastText, 2131230978)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onResultReady(expr: String, result: String, flags: String) {
        val model = viewModel
        // The repository write runs on the IO dispatcher, off the main thread, inside a job tied
        // to the view model rather than to the view.
        model.viewModelScope.launch(Dispatchers.IO) {
            insertHistory(expr, result, model)
        }
        ErrorReporter.reportError(StringDecoder.decode("", ""))
    }

    override fun getPermissions(): Array<String> = arrayOf(StringDecoder.decode("", ""))

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Only a bundle that holds the saved key replaces savedState; in every other case the
        // previous value is kept.
        if (savedInstanceState != null && savedInstanceState.containsKey(StringDecoder.decode("", ""))) {
            savedState = savedInstanceState.getSerializable(StringDecoder.decode("", "")) as IntFlagPair?
        }
    }

    companion object {
        /**
         * The layout's root view must itself be a CalculatorKeyboardView, or the cast throws; that
         * root is passed as both binding arguments.
         */
        private val KeyboardBindingFactory = { fragment: Fragment ->
            val root = fragment.requireView() as CalculatorKeyboardView
            CalculatorKeyboardBinding(root, root)
        }
    }

    /**
     * Reopening first dismisses any dialog already shown. If the constructor throws, the field
     * stays null; if show throws, the field keeps the new dialog. Either failure is swallowed.
     */
    class ExpressionDialogOpener(private val fragment: CalculatorFragment) : CalActionCallback {
        override fun showInfoDialog() {
            if (!fragment.isAdded) return
            fragment.dialog?.let { d ->
                d.dismiss()
                fragment.dialog = null
            }
            try {
                val dlg = HistoryListDialog(
                    fragment.requireActivity(),
                    fragment,
                    ValueSupplier(fragment, 6),
                    ResultHandler(fragment)
                )
                fragment.dialog = dlg
                dlg.show()
            } catch (e: Exception) {
                // silent
            }
        }
    }
}
