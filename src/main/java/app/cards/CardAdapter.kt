/*
 * Fills a BaseQuickAdapter with a fixed list of six home cards and binds each one into the
 * item_card_home layout. The list is set once in init, and each entry holds its index and resource
 * ids. convert sizes the CardView from the cardHeight callback, colors it from the entry's color
 * resource, fills the title, summary and both icons, and sends clicks back through onItemClick
 * with that entry.
 */
package app.cards

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import com.obrelor.calculatorapp.R
import strings.StringDecoder
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Adapter for the home cards.
 *
 * @param onItemClick invoked with the clicked card
 * @param cardHeight supplies the height of each card
 */
class CardAdapter(
    private val onItemClick: (CardItem) -> Unit,
    private val cardHeight: () -> Float
) : BaseQuickAdapter<CardItem, BaseViewHolder>(R.layout.item_card_home) {

    init {
        setList(
            mutableListOf(
                CardItem(0, R.string.unitsTitle, R.string.appTitle, R.drawable.ic_ruler, R.color.colorSummerSky),
                CardItem(1, R.string.currencyTitle, R.string.appTitle, R.drawable.ic_currency, R.color.colorAutoRiceFlower),
                CardItem(2, R.string.discountTitle, R.string.trigdSummary, R.drawable.ic_discount, R.color.colorEZee),
                CardItem(3, R.string.tipTitle, R.string.trigdSummary, R.drawable.ic_tip, R.color.colorPinkLace),
                CardItem(4, R.string.loanTitle, R.string.trigdSummary, R.drawable.ic_loan, R.color.colorCANAScarlet),
                CardItem(5, R.string.dateTitle, R.string.trigdSummary, R.drawable.ic_date, R.color.colorAutoHogyamaWhite)
            )
        )
    }

    override fun convert(holder: BaseViewHolder, item: CardItem) {
        val card = holder.getView<CardView>(R.id.cardView)
        // cardHeight is read again on every bind, so a new value takes effect as cards are
        // rebound. toInt truncates, so 480.7 becomes 480 pixels.
        val height = cardHeight.invoke()
        val params = card.layoutParams
        params.height = height.toInt()
        // bgColor holds a color resource id, so it has to be turned into a color int against the
        // adapter's context before it is applied.
        val color = ContextCompat.getColor(context, item.bgColor)
        card.setCardBackgroundColor(color)
        StringDecoder.setOnClick(card) {
            onItemClick.invoke(item)
        }
        holder.setText(R.id.title, item.titleRes)
        holder.setText(R.id.summary, item.subRes)
        holder.setImageResource(R.id.icon, item.iconRes)
        // Both icon views get the same drawable.
        holder.setImageResource(R.id.icon2, item.iconRes)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return super.onCreateViewHolder(parent, viewType)
    }
}
