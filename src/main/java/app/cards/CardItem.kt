package app.cards

/**
 * Home card entry.
 *
 * @see CardAdapter
 *
 * @param index position of the card in the list
 * @param titleRes string resource identifier for the card title
 * @param subRes string resource identifier for the card summary
 * @param iconRes drawable resource identifier for the card icons
 * @param bgColor color resource identifier for the card background
 */
data class CardItem(
    val index: Int,
    val titleRes: Int,
    val subRes: Int,
    val iconRes: Int,
    val bgColor: Int,
)
