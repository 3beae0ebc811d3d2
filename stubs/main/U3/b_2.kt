// Stand-in for an unavailable library internal: the image loader's hardware bitmap policy interface (internal to its library).
package U3

/** Decides whether hardware bitmaps may be used. */
interface b_2 {
    fun d(): Boolean
    fun g(d: coil.size.Size): Boolean
}
