/*
 * Positions are laid out as the header (0 or 1), then the rows, then the footers. The view type is
 * -1 for the header, 0 for a row, and i+1 for footer i. Header and footer views are single
 * instances that are reused as holders.
 */
package app.calc.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.calc.dialog.TransactionDetailDialog
import app.databinding.LoanResultItemBinding
import com.obrelor.calculatorapp.R
import entity.LoanResultItemEntity
import language.AppLocale
import java.text.SimpleDateFormat
import java.util.Date

/** A repayment schedule: a header, one row a month on alternating backgrounds, then the footers. A row's tap goes to [onItemClick]. */
class AlternatingRecordProvider : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = ArrayList<LoanResultItemEntity>()
    private var headerView: View? = null
    private val footerViews = ArrayList<View>()
    var onItemClick: ((LoanResultItemEntity, View) -> Unit)? = null

    private val headerCount get() = if (headerView == null) 0 else 1

    fun setHeaderView(view: View) {
        headerView = view
        // Every later position shifts when the header appears, so the whole list is redrawn.
        notifyDataSetChanged()
    }

    fun addFooterView(view: View) {
        footerViews.add(view)
        notifyDataSetChanged()
    }

    fun addData(list: List<LoanResultItemEntity>) {
        // New rows go after the header and existing rows, ahead of the footers.
        val start = headerCount + items.size
        items.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    override fun getItemCount(): Int = headerCount + items.size + footerViews.size

    /**
     * With a header, 3 rows and 2 footers, position 4 gives 4-1-3+1 = 1, which is footerViews[0],
     * and position 5 gives 2, which is footerViews[1].
     */
    override fun getItemViewType(position: Int): Int = when {
        position < headerCount -> -1
        position < headerCount + items.size -> 0
        else -> position - headerCount - items.size + 1
    }

    /**
     * A header or footer view is first removed from any old parent, since a view that still has a
     * parent cannot be added again.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = when (viewType) {
            -1 -> headerView!!
            0 -> LoanResultItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
            else -> footerViews[viewType - 1]
        }
        (view.parent as? ViewGroup)?.removeView(view)
        if (viewType != 0) {
            // Header and footer views get full-width RecyclerView layout params, whatever parent
            // they were made for.
            view.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        }
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) != 0) return
        // Subtracting the header count gives the row's index in items.
        val index = position - headerCount
        val item = items[index]
        val binding = LoanResultItemBinding.bind(holder.itemView)
        binding.monthText.text = item.monthId.toString()
        binding.dateText.text = SimpleDateFormat("yyyy-MM", AppLocale.locale).format(Date(item.repayment_time))
        binding.paymentText.text = TransactionDetailDialog.money(item.payment)
        // The balance is stored as text, so text that is not a number throws here.
        binding.balanceText.text = TransactionDetailDialog.money(item.balance.toDouble())
        holder.itemView.setBackgroundColor(
            if (index % 2 == 1) ContextCompat.getColor(holder.itemView.context, R.color.loan_row_alt) else 0
        )
        // The listener is read at tap time, so an onItemClick set after binding still applies.
        holder.itemView.setOnClickListener { onItemClick?.invoke(item, binding.detailIcon) }
    }
}
