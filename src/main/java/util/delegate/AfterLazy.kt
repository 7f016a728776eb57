package util.delegate

/** A lazy value that is made on first use, on the UI thread that uses it. */
fun <T> afterLazyOf(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)
