/*
 * Binary search over the ascending first size elements of Int or Long arrays, plus shared empty
 * arrays.
 */
package util.search

object ArraySearch {
    val EMPTY_INTS = IntArray(0)
    val EMPTY_LONGS = LongArray(0)
    val EMPTY_OBJECTS: Array<Any?> = arrayOfNulls(0)

    // Searches the first [size] elements; returns the index, or the inverted insertion point when absent.
    fun binarySearch(array: IntArray, size: Int, value: Int): Int {
        var lo = 0
        var hi = size - 1
        while (lo <= hi) {
            // ushr binds looser than +, so this is (lo + hi) ushr 1, which stays correct even if
            // the sum overflows Int.
            val mid = lo + hi ushr 1
            val midValue: Int = array[mid]
            if (midValue < value) {
                lo = mid + 1
            } else if (midValue <= value) { return mid } else {
                hi = mid - 1
            }
        }
        // Example: [2, 4, 6], size 3, value 5 ends with lo 2 and returns -3, whose inv() restores
        // 2; size 0 returns -1.
        return lo.inv()
    }

    fun binarySearch(array: LongArray, size: Int, value: Long): Int {
        var lo = 0
        var hi = size - 1
        while (lo <= hi) {
            val mid = lo + hi ushr 1
            val midValue: Long = array[mid]
            if (midValue < value) {
                lo = mid + 1
            } else {
                if (midValue <= value) {
                    return mid
                }
                hi = mid - 1
            }
        }
        return lo.inv()
    }
}
