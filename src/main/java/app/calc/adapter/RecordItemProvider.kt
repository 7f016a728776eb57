/*
 * Always shows one position more than there are items; that last position holds the single
 * load-more view. Each bind asks loadMoreModule whether to start the next page. The module reads
 * items.size as its data count, and setList puts the module back to Complete. A row's tap goes to
 * HistoryItemClickHandler, and its menu icon goes to itemListener.
 */
package app.calc.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LoanItemBinding
import app.loan.action.HistoryItemClickHandler
import com.obrelor.calculatorapp.R
import entity.LoanAndResult
import language.AppLocale
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date

/** The saved loans, one row each, with a load-more row at the end. A row's tap goes to [listener]. */
class RecordItemProvider(val listener: (Int, LoanAndResult) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = ArrayList<LoanAndResult>()
    lateinit var context: Context
    /** Runs for a row's menu icon with the row's binding and item. */
    var itemListener: ((LoanItemBinding, LoanAndResult) -> Unit)? = null
    /**
     * The count lambda reads items.size on every call, so position() is always the index of the
     * load-more row.
     */
    val loadMoreModule = LoadMoreModule(this) { items.size }

    fun loadMore(): LoadMoreModule = loadMoreModule

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Set only when the adapter is attached; reading it earlier throws.
        context = recyclerView.context
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setList(list: List<LoanAndResult>?) {
        items.clear()
        if (list != null) items.addAll(list)
        // A fresh first page makes loading possible again, even after End.
        loadMoreModule.resetLoadMoreState()
        notifyDataSetChanged()
    }

    fun addData(list: List<LoanAndResult>) {
        // There is no header, so new rows start right at the old size.
        val start = items.size
        items.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    fun removeItem(item: LoanAndResult) {
        // Found by equals; an item that is not present changes nothing.
        val index = items.indexOf(item)
        if (index >= 0) {
            items.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun showLoadingView() {
        // Shows the loading state and redraws the list without calling the load listener.
        loadMoreModule.state = LoadMoreState.Loading
        loadMoreModule.notifyChanged()
        notifyDataSetChanged()
    }

    /**
     * The extra position exists even with no items, so the load-more view can show Loading or End
     * on an empty list.
     */
    override fun getItemCount(): Int = items.size + 1

    override fun getItemViewType(position: Int): Int = if (position < items.size) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = if (viewType == 0) {
            LoanItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
        } else {
            // the one load-more view moves into the holder that is bound last
            FrameLayout(parent.context)
        }
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // With preLoadNumber 1 and 10 items, binding position 9 or 10 starts a load, but only from
        // the Complete state.
        loadMoreModule.autoLoadMore(position)
        // the load that autoLoadMore starts may add rows at once, so the holder's type decides
        if (holder.itemViewType != 0) {
            val box = holder.itemView as FrameLayout
            loadMoreModule.loadMoreView?.let {
                // The one load-more view is moved by identity into whichever holder binds the last
                // position.
                if (it.parent !== box) {
                    (it.parent as? ViewGroup)?.removeView(it)
                    box.addView(it)
                }
            }
            return
        }
        val item = items[position]
        val binding = LoanItemBinding.bind(holder.itemView)
        val input = item.input
        val context = holder.itemView.context
        // For example, 1000.50 prints as 1000.5, and 1000 still prints as 1000 rather than 1E+3.
        binding.amountText.text = BigDecimal(input.principal).stripTrailingZeros().toPlainString()
        binding.detailText.text = context.getString(
            R.string.loan_history_detail, input.months.toString(),
            BigDecimal(input.interest.toString()).stripTrailingZeros().toPlainString(),
            context.resources.getStringArray(R.array.loan_methods)[input.repaymentMethod]
        )
        binding.dateText.text = SimpleDateFormat("yyyy-MM-dd", AppLocale.locale).format(Date(input.start))
        holder.itemView.setOnClickListener(HistoryItemClickHandler(this, holder, item).let { click -> View.OnClickListener { click.invoke(it) } })
        // itemListener is read at tap time and receives this row's binding and item.
        binding.anchorView.setOnClickListener { itemListener?.invoke(binding, item) }
    }
}
