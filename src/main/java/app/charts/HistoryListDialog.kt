/*
 * Shows saved history in a dialog, offers a per-entry dialog that reports user actions through a
 * callback, deletes history on a background dispatcher, and provides a popup that dims the
 * activity while open. Showing HistoryListDialog builds its list on first creation, then reloads
 * data on every show through a coroutine in the view model's scope. DeleteConfirmDialog does not
 * act on an entry itself: each button passes an action code together with the dialog's mode, item
 * and displayed text back to its callback. HistoryViewModel needs its repository assigned before
 * either delete method is called.
 */
package app.charts

import app.trig.DispatchingCallback
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager

import app.actions.ViewActionHandler
import app.calc.BindingSupplier
import app.calc.LazyAction
import app.calc.MultiActionFunction
import app.cards.SettingsViewModel
import app.cards.getHistoryLimit
import app.dialog.BaseSheetDialog as BaseDialog
import app.dialog.ClickAction
import app.locale.AppUtils
import app.ui.callbacks.DispatchLambda
import com.obrelor.calculatorapp.R
import repository.HistoryRepository
import databinding.DialogHistoryItemBinding
import databinding.DialogHistoryListBinding
import com.obrelor.calculatorapp.ui.home.history.HistoryAdapter
import app.calc.ui.ListSpacingDecoration as SpaceItemDecoration
import ext.setOnClick
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import entity.HistoryEntity as HistoryItem

class HistoryListDialog(
    activity: Activity,
    owner: ViewModelStoreOwner,
    itemHandler: () -> Any?,
    deleteCallback: (Int, HistoryItem, String) -> Unit
) : BaseDialog(activity) {
    
    /**
     * Assigned in onCreate, so reading it before the dialog is first shown throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogHistoryListBinding
    /**
     * Both are created on first access; refresh casts the view model to SettingsViewModel and
     * onCreate casts the adapter to HistoryAdapter, so the suppliers must yield those types or a
     * ClassCastException follows.
     */
    val viewModel by lazy(LazyAction(owner, 4))
    val adapter by lazy(BindingSupplier(this, 5))
    
    val itemHandler = itemHandler
    val deleteCallback = deleteCallback
    var confirmDialog: DeleteConfirmDialog? = null
    
    /**
     * The limit lookup runs on the IO dispatcher inside the view model's scope, so it is cancelled
     * when that view model is cleared; its result returns through a DispatchLambda bound to this
     * dialog.
     */
    fun refresh() {
        val model = viewModel as SettingsViewModel
        model.viewModelScope.launch(Dispatchers.IO) { getHistoryLimit(model, DispatchLambda(this@HistoryListDialog, 3)) }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogHistoryListBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        binding.let {
            // The content area takes a fixed share of the screen height
            it.layoutContent.updateLayoutParams<ViewGroup.LayoutParams> {
                // Uses the whole physical screen rather than this window: for a 1920 px tall
                // display, 1920 × 5 / 7.5 gives 1280 px, two thirds of the height.
                height = (Resources.getSystem().displayMetrics.heightPixels * 5.0f / 7.5f).toInt()
            }
            
            it.btnClose.setOnClick(MultiActionFunction(this, 3))
            
            val recyclerView = it.listView
            val layoutManager = LinearLayoutManager(context)
            recyclerView.layoutManager = layoutManager
            // Only the horizontal insets come from resources; top, bottom and between-item spacing
            // are zeroed below so rows sit directly against each other.
            val startPadding = context.resources.getDimensionPixelSize(2131165722)
            val endPadding = context.resources.getDimensionPixelSize(2131165927)
            recyclerView.addItemDecoration(SpaceItemDecoration().apply {
                this.topPadding = 0
                this.bottomPadding = 0
                this.itemSpacing = 0
                this.endPadding = endPadding
                this.startPadding = startPadding
            })
            // First access of the lazy adapter happens here.
            recyclerView.adapter = adapter as HistoryAdapter
            
            it.btnAllHistory.setOnClick(ViewActionHandler(this, 2))
        }
    }
    
    /**
     * super.show runs onCreate on the first show, so the list and adapter exist before refresh
     * fetches data; refreshing on each show keeps the list current after deletions.
     */
    override fun show() {
        super.show()
        refresh()
    }
}

/**
 * Dismisses first, then reports action code 0 with the dialog's mode and item.
 */
class DeleteOptionHandler(
    val dialog: DeleteConfirmDialog,
    val binding: DialogHistoryItemBinding
) : (LinearLayoutCompat) -> Unit {
    override fun invoke(view: LinearLayoutCompat) {
        dialog.dismiss()
        // tvContent holds the HTML-rendered result, so toString yields the visible text without
        // markup.
        dialog.callback(0, dialog.mode, dialog.item, binding.tvContent.text.toString())
    }
}
/**
 * Reports action code 3 before dismissing, the reverse of DeleteOptionHandler's order.
 */
class ConfirmDeleteHandler(
    val dialog: DeleteConfirmDialog,
    val binding: DialogHistoryItemBinding
) : (LinearLayoutCompat) -> Unit {
    override fun invoke(view: LinearLayoutCompat) {
        dialog.callback(3, dialog.mode, dialog.item, binding.tvContent.text.toString())
        dialog.dismiss()
    }
}

/**
 * Mode and item are only displayed or passed back through the callback; the caller decides what
 * each action code does.
 */
class DeleteConfirmDialog(
    context: Context,
    val mode: Int,
    val item: HistoryItem,
    val callback: (Int, Int, HistoryItem, String) -> Unit
) : BaseDialog(context) {
    
    lateinit var binding: DialogHistoryItemBinding
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogHistoryItemBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        binding.let {
            it.tvTitle.text = item.expr
            // The stored result is HTML, rendered here in legacy mode, which separates block
            // elements with blank lines.
            it.tvContent.text = Html.fromHtml(item.result, Html.FROM_HTML_MODE_LEGACY)
            it.tvTime.text = AppUtils.formatTimestamp(item.time, false)
            it.btnDelete.setOnClick(DeleteOptionHandler(this, it))
            it.btnShare.setOnClick(OptionHandler(this, it, 1))
            it.btnCopy.setOnClick(OptionHandler(this, it, 2))
            it.btnConfirmDelete.setOnClick(ConfirmDeleteHandler(this, it))
            it.btnCancel.setOnClick(DispatchingCallback(this, 6))
        }
    }
}

/**
 * Each call returns at once while the repository work runs on the IO dispatcher; leaving
 * repository unassigned makes the coroutine throw when it starts.
 */
class HistoryViewModel : ViewModel() {
    lateinit var repository: HistoryRepository

    fun deleteHistory(item: HistoryItem) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.deleteHistory(item)
        }
    }

    fun deleteAll() {
        viewModelScope.launch(Dispatchers.IO) {
            repository.clearHistory()
        }
    }
}

/**
 * Lowers the host activity's window alpha to 0.8 while shown and restores it to 1.0 on dismiss.
 */
class DimmingPopupWindow(
    val activity: Activity,
    onClick: () -> Unit
) : PopupWindow(activity) {
    
    override fun dismiss() {
        // Window attributes must be read, changed and assigned back; editing the returned object
        // alone does not update the window.
        var lp = activity.getWindow().attributes
        lp.alpha = 1.0f
        activity.getWindow().attributes= lp
        super.dismiss()
    }
    
    /**
     * Besides registering the listener, this resets the activity window to full opacity at the
     * moment of registration.
     */
    override fun setOnDismissListener(onDismissListener: PopupWindow.OnDismissListener?) {
        super.setOnDismissListener(onDismissListener)
        var lp = activity.getWindow().attributes
        lp.alpha = 1.0f
        activity.getWindow().attributes= lp
    }
    
    // Dims the activity while the popup is shown
    override fun showAsDropDown(anchor: View?, xoff: Int, yoff: Int, gravity: Int) {
        super.showAsDropDown(anchor, xoff, yoff, gravity)
        var lp = activity.getWindow().attributes
        lp.alpha = .8f
        activity.getWindow().attributes= lp
    }
    
    init {
        height = WindowManager.LayoutParams.WRAP_CONTENT
        width = WindowManager.LayoutParams.WRAP_CONTENT
        // Outside-touchable plus focusable lets a touch outside the popup close it and lets it
        // take key events such as Back.
        isOutsideTouchable = true
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        
        val layout = LayoutInflater.from(activity).inflate(2131558603, null, false)
        contentView = layout
        
        // Only this menu entry reacts to clicks; the caller's lambda and this popup are handed to
        // ClickAction together.
        layout.findViewById<TextView>(R.id.tv_menu_open_detail_small_menu).setOnClickListener(ClickAction(3, onClick, this))
    }
}
