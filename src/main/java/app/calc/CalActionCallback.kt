package app.calc

/** Told when the keyboard's action key asks for the quick history. */
interface CalActionCallback {
    fun showInfoDialog()
}
