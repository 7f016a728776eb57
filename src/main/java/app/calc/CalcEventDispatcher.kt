package app.calc

/** Hands the calculator's events (3: the last result reused, 4: no result) to a listener, if one is set. */
object CalcEventDispatcher {
    var listener: Listener? = null

    fun interface Listener {
        fun onEvent(event: Int)
    }
}
