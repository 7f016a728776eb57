package app.cards

import D3.d_2
import J.a_2
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import app.R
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
) : d_2<CardItem, BaseViewHolder>(R.layout.item_card_home) {

    init {
        u(
            mutableListOf(
                CardItem(0, R.string.trigTitle, R.string.appTitle, R.drawable.ic_math_bg, R.color.colorSummerSky),
                CardItem(1, R.string.unitsTitle, R.string.appTitle, R.drawable.ic_ruler, R.color.colorAutoRiceFlower),
                CardItem(2, R.string.flashTitle, R.string.trigdSummary, R.drawable.ic_card, R.color.colorEZee),
                CardItem(3, R.string.favorsTitle, R.string.trigdSummary, R.drawable.ic_heart, R.color.colorPinkLace),
                CardItem(4, R.string.testsTitle, R.string.trigdSummary, R.drawable.ic_onela_logo, R.color.colorCANAScarlet),
                CardItem(5, R.string.tipsTitle, R.string.trigdSummary, R.drawable.ic_lightbulb_icon, R.color.colorAutoHogyamaWhite)
            )
        )
    }

    override fun f(holder: BaseViewHolder, item: CardItem) {
        val card = holder.getView<CardView>(R.id.cardView)
        val height = cardHeight.invoke()
        val params = card.layoutParams
        params.height = height.toInt()
        val color = a_2.getColor(h(), item.bgColor)
        card.setCardBackgroundColor(color)
        StringDecoder.setOnClick(card) {
            onItemClick.invoke(item)
        }
        holder.setText(R.id.title, item.titleRes)
        holder.setText(R.id.summary, item.subRes)
        holder.setImageResource(R.id.icon, item.iconRes)
        holder.setImageResource(R.id.icon2, item.iconRes)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return super.onCreateViewHolder(parent, viewType)
    }
}
