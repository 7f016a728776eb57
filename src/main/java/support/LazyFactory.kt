package support

/** Makes the lazy values that screens and views hold. */
object LazyFactory {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> create(initializer: () -> Any?): Lazy<T> = lazy { initializer() as T }
}
