package app.charts

import actions.ViewLambda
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
import androidx.lifecycle.X_2
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager

import base.BaseDialog
import base.ClickListenerLambda
import callbacks.ResultLambda
import com.obrelor.calculatorapp.R
import common.DialogClickLambda
import common.DialogLambda
import common.ItemHandler
import common.OwnerLambda
import data.HistoryRepository
import databinding.DialogHistoryItemBinding
import databinding.DialogHistoryListBinding
import decoration.SpaceItemDecoration
import ext.setOnClick
import home.DeleteCallback
import home.HomeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.HistoryItem
import ui.BindingClickLambda
import ui.ClickLambda
import util.FormatUtils

class HistoryListDialog(
    activity: Activity,
    owner: X_2,
    itemHandler: ItemHandler,
    deleteCallback: DeleteCallback
) : BaseDialog(activity) {
    
    lateinit var binding: DialogHistoryListBinding
    private val viewModel by lazy(OwnerLambda(owner, 4))
    private val adapter by lazy(DialogLambda(this, 5))
    
    val itemHandler = itemHandler
    val deleteCallback = deleteCallback
    var confirmDialog: DeleteConfirmDialog? = null
    
    fun refresh() {
        (viewModel as HomeViewModel).loadHistory(ResultLambda(this, 3))
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogHistoryListBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        binding.let {
            // The content area takes a fixed share of the screen height
            it.layoutContent.updateLayoutParams<ViewGroup.LayoutParams> {
                height = (Resources.getSystem().displayMetrics.heightPixels * 5.0f / 7.5f).toInt()
            }
            
            it.btnClearAll.setOnClick(DialogClickLambda(this, 3))
            
            val recyclerView = it.recyclerView
            val layoutManager = LinearLayoutManager(context)
            recyclerView.layoutManager = layoutManager
            val startPadding = context.resources.getDimensionPixelSize(2131165722)
            val endPadding = context.resources.getDimensionPixelSize(2131165927)
            recyclerView.addItemDecoration(SpaceItemDecoration().apply {
                this.top = 0
                this.bottom = 0
                this.spacing = 0
                this.end = endPadding
                this.start = startPadding
            })
            recyclerView.adapter = adapter as HistoryAdapter
            
            it.btnClose.setOnClick(ClickLambda(this, 2))
        }
    }
    
    override fun show() {
        super.show()
        refresh()
    }
}

class DeleteOptionHandler(
    val dialog: DeleteConfirmDialog,
    val binding: DialogHistoryItemBinding
) : (LinearLayoutCompat) -> Unit {
    override fun invoke(view: LinearLayoutCompat) {
        dialog.dismiss()
        dialog.callback(0, dialog.mode, dialog.item, binding.tvContent.text.toString())
    }
}
class ConfirmDeleteHandler(
    val dialog: DeleteConfirmDialog,
    val binding: DialogHistoryItemBinding
) : (LinearLayoutCompat) -> Unit {
    override fun invoke(view: LinearLayoutCompat) {
        dialog.callback(3, dialog.mode, dialog.item, binding.tvContent.text.toString())
        dialog.dismiss()
    }
}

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
            it.tvTitle.text = item.title
            it.tvContent.text = Html.fromHtml(item.content, Html.FROM_HTML_MODE_LEGACY)
            it.tvTime.text = FormatUtils.formatTime(item.time, false)
            it.btnDelete.setOnClick(DeleteOptionHandler(this, it))
            it.btnShare.setOnClick(OptionHandler(this, it, 1))
            it.btnCopy.setOnClick(BindingClickLambda(1, this, it))
            it.btnConfirmDelete.setOnClick(ConfirmDeleteHandler(this, it))
            it.btnCancel.setOnClick(ViewLambda(this, 6))
        }
    }
}

class HistoryViewModel : ViewModel() {
    lateinit var repository: HistoryRepository

    fun deleteHistory(item: HistoryItem) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.deleteHistory(item)
        }
    }

    fun deleteAll() {
        viewModelScope.launch(Dispatchers.IO) {
            repository.deleteAll()
        }
    }
}

class DimmingPopupWindow(
    val activity: Activity,
    onClick: () -> Unit
) : PopupWindow(activity) {
    
    override fun dismiss() {
        var lp = activity.getWindow().attributes
        lp.alpha = 1.0f
        activity.getWindow().attributes= lp
        super.dismiss()
    }
    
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
        isOutsideTouchable = true
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        
        val layout = LayoutInflater.from(activity).inflate(2131558603, null, false)
        contentView = layout
        
        layout.findViewById<TextView>(R.id.tv_menu_open_detail_small_menu).setOnClickListener(ClickListenerLambda(3, onClick, this))
    }
}
