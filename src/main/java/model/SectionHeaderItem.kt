package model

import entity.ListItem

/** A section title in the currency picker's list. */
class SectionHeaderItem(val text: String) : ListItem {
    override val itemType: Int
        get() = 1
}
