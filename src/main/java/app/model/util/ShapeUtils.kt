package app.model.util

/**
 * Helpers for tensor shapes.
 */
object ShapeUtils {

    /** The number of elements a tensor of [shape] holds: the product of its dimensions. */
    fun getElementCount(shape: IntArray): Int = shape.fold(1) { count, dimension -> count * dimension }
}
