package app.actions

/** Supplies a value chosen by [kind]; kind 0: a new empty list. */
class DialogRequest(val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> ArrayList<Any?>()
        else -> Unit
    }
}
