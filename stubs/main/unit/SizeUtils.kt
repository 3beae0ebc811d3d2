// Stand-in for an unavailable library internal: packed size comparison of the unit library (inline in it).
package unit

/** Helpers on packed sizes. */
object SizeUtils {
    /** True when the packed sizes [a] and [b] are equal. */
    @JvmStatic
    fun sizesEqual(a: Long, b: Long): Boolean = a == b
}
