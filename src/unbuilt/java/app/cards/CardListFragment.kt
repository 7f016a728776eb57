package app.cards

import Ec.a_2
import androidx.appcompat.property.viewBinding
import androidx.recyclerview.widget.LinearLayoutManager
import app.R
import app.base.ActivityAwareFragment
import app.calc.ui.GridSpacing
import app.databinding.CardsBinding
import strings.StringDecoder

/**
 * Screen that lists the home cards.
 *
 * @see CardAdapter
 * @see CardItem
 */
class CardListFragment :
    ActivityAwareFragment() {

    override val layoutId = R.layout.fragment_cards

    private val holder by lazy {
        CardAdapter(::navigateToCard) { 10 * resources.getDimension(R.dimen.cardTitleHeight) }
    }

    override fun setupLayout() = with(binding) {
        val height = (resources.displayMetrics.widthPixels / resources.displayMetrics.density)
        a_2.f(StringDecoder.decode("", ""))
        a_2.a(StringDecoder.decode("", "") + height)
        val titleHeight = resources.getDimensionPixelSize(R.dimen.cardTitleHeight)

        // Screens narrower than 340dp get a shorter banner and header
        when {
            height < 340 -> {
                banner.layoutParams.also {
                    it.height = 10 * titleHeight
                }.apply(banner::setLayoutParams)

                header.layoutParams.also {
                    it.height = 7 * titleHeight
                }.apply(header::setLayoutParams)
            }
            else -> {
                banner.layoutParams.also {
                    it.height = 20 * titleHeight
                }.apply(banner::setLayoutParams)

                header.layoutParams.also {
                    it.height = 10 * titleHeight
                }.apply(header::setLayoutParams)
            }
        }

        recyclerView.layoutManager = LinearLayoutManager(q())
        GridSpacing().also {
            it.left = 0
            it.top = 0
            it.right = 0
            it.bottom = 0
            it.spanCount = spanCount
        }.apply(recyclerView::i)

        recyclerView.adapter = holder
    }

    private val spanCount by lazy {
        resources.getInteger(R.integer.card_span_count)
    }

    private val binding by viewBinding(CardsBinding::bind)

    /**
     * Opens the screen that belongs to the clicked card.
     *
     * @param item clicked card item
     */
    private fun navigateToCard(item: CardItem) {
        val command = when (item.index) {
            0 -> Command.ToTrig
            1 -> Command.ToUnit
            2 -> Command.ToFlash
            3 -> Command.ToFavors
            4 -> Command.ToTests
            5 -> Command.ToNotesList
            else -> return
        }

        navigator().navigate(command)
    }

    override fun J() {
        super.J()
    }

    companion object
}
