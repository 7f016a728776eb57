package collectionutil

object CollectionUtils2 {
    /** A copy of [list] that later changes of the list don't reach. */
    @JvmStatic
    fun <T> copyList(list: List<T>): List<T> = ArrayList(list)
}
