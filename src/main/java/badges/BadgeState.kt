package badges

/** The "new" badge shown on the settings tab, if one is active. */
object BadgeState {
    class Badge(val id: String)

    var activeBadge: Badge? = null
}
