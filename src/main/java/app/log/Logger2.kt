/*
 * Sends each logging call to every tree in the volatile trees array through one shared
 * BroadcastLogTree. The static functions and the tree, broadcastTree, forest and instance
 * properties all lead to that same broadcaster. It reads trees at call time, so a tree gets calls
 * only while it is in the array. Tags are stored per tree in thread-local slots, so a tag set on
 * one thread is not seen on another.
 */
package app.log

/**
 * Logging facade that forwards every call to all registered trees.
 */
object Logger2 {

    /**
     * Each tree keeps its own per-thread tag. The message functions take a format message plus
     * arguments, and the exception variants take the exception separately.
     */
    abstract class LogTree {
        val threadTag = ThreadLocal<String?>()

        abstract fun verbose(message: String?, vararg args: Any?)
        abstract fun logException(t: Exception?)
        abstract fun logExceptionWithMessage(t: Exception?, message: String?, vararg args: Any?)
        abstract fun debug(message: String?, vararg args: Any?)
        abstract fun warn(message: String?, vararg args: Any?)
    }

    /**
     * Each for loop reads the volatile trees field once, so a call walks the array that was
     * current when it started, even if trees is reassigned during the loop. With the default empty
     * array, every call does nothing.
     */
    class BroadcastLogTree : LogTree() {
        override fun verbose(message: String?, vararg args: Any?) {
            for (tree in trees) tree.verbose(message, *args)
        }

        override fun logException(t: Exception?) {
            for (tree in trees) tree.logException(t)
        }

        override fun logExceptionWithMessage(t: Exception?, message: String?, vararg args: Any?) {
            for (tree in trees) tree.logExceptionWithMessage(t, message, *args)
        }

        override fun debug(message: String?, vararg args: Any?) {
            for (tree in trees) tree.debug(message, *args)
        }

        override fun warn(message: String?, vararg args: Any?) {
            for (tree in trees) tree.warn(message, *args)
        }



        /**
         * Sets the tag only for the calling thread, in every listed tree; the broadcaster's own
         * threadTag is left unset.
         */
        fun setTag(tag: String) {
            for (tree in trees) tree.threadTag.set(tag)
        }

        fun tag(tag: String) = setTag(tag)

        /**
         * log, d and v forward the message with no format arguments.
         */
        fun log(message: String?) = debug(message)

        fun d(message: String?) = debug(message)

        fun v(message: String?) = verbose(message)


    }

    @JvmField val broadcaster = BroadcastLogTree()

    /** The broadcaster under the names its callers use. */
    @JvmStatic val tree get() = broadcaster
    @JvmStatic val broadcastTree get() = broadcaster
    @JvmStatic val forest get() = broadcaster
    @JvmStatic val instance get() = broadcaster

    @JvmStatic fun setTag(tag: String) = broadcaster.setTag(tag)
    @JvmStatic fun verbose(message: String?) = broadcaster.verbose(message)
    @JvmStatic fun debug(message: String?) = broadcaster.debug(message)
    @JvmStatic fun warn(message: String?) = broadcaster.warn(message)
    @JvmStatic fun logExceptionWithMessage(t: Exception?, message: String?) = broadcaster.logExceptionWithMessage(t, message)

    init {
        ArrayList<LogTree>()
    }

    @Volatile
    @JvmField
    var trees: Array<LogTree> = emptyArray()

}
