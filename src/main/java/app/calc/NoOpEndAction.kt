package app.calc

/** End action of an animation that needs nothing done when it ends. */
class NoOpEndAction : Runnable {
    override fun run() {}
}
