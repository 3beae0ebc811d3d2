// Stand-in for an unavailable library internal: the progress listener of a snapping fling of Compose foundation.
package fling

/** Told the scroll offset a fling still has to cover after each step. */
fun interface FlingListener {
    fun onRemainingScrollOffset(offset: Float)
}
