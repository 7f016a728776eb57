/*
 * Shows the home cards in a vertical list and hands a tapped card to DispatchingCallback.
 * setupItems sizes the banner and header from the screen width in dp. It then sets a
 * LinearLayoutManager and a GridSpacing decoration with zero spacing, and attaches a lazily built
 * CardAdapter. That adapter's clicks go to navigateToCard, and each card's height is ten title
 * heights.
 */
package app.cards

import by.kirich1409.viewbindingdelegate.viewBinding
import androidx.recyclerview.widget.LinearLayoutManager
import app.support.LogUtil
import app.trig.DispatchingCallback
import com.obrelor.calculatorapp.R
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

    override fun getLayoutId() = R.layout.fragment_cards

    private val holder by lazy {
        // getDimension returns pixels as a float, so a 48px title height makes each card 480px
        // tall.
        CardAdapter(::navigateToCard) { 10 * resources.getDimension(R.dimen.cardTitleHeight) }
    }

    override fun setupItems() = with(binding) {
        // Despite its name, this is the screen width in dp: 1080px at density 3.0 gives 360, which
        // takes the else branch.
        val height = (resources.displayMetrics.widthPixels / resources.displayMetrics.density)
        LogUtil.logTrace(StringDecoder.decode("", ""))
        LogUtil.logInfo(StringDecoder.decode("", "") + height)
        val titleHeight = resources.getDimensionPixelSize(R.dimen.cardTitleHeight)

        // Screens narrower than 340dp get a shorter banner and header
        when {
            height < 340 -> {
                banner.layoutParams.also {
                    // Heights are whole-pixel multiples of the title height. At 40px this branch
                    // gives a 400px banner and a 280px header, while the else branch gives 800px
                    // and 400px.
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

        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        GridSpacing().also {
            it.left = 0
            it.top = 0
            it.right = 0
            it.bottom = 0
            it.spanCount = spanCount
        }.apply(recyclerView::addItemDecoration)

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
        // A new DispatchingCallback is built with this fragment and 4 on every tap, then invoked
        // with the card.
        DispatchingCallback(this, 4).invoke(item)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
