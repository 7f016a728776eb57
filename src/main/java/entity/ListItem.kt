package entity

/** A row of a list with several row kinds; [itemType] picks the row's layout. */
interface ListItem {
    val itemType: Int
}
