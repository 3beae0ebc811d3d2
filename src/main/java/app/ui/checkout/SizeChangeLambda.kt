/*
 * Serves as a one-argument positioning callback that copies a packed measured size into two
 * captured holders, width first and then height. Every kind value runs the same steps.
 */
package app.ui.checkout

import kotlin.jvm.internal.Lambda

class SizeChangeLambda(
    val width: T.e0_2?,
    val height: T.e0_2?,
    val kind: Int,
) : Lambda<Any?>(1),
    Function1<Any?, Any?> {
    // The packed size keeps the width in the upper and the height in the lower 32 bits
    fun onPositioned(coordinates: y0.t_2) {
        when (kind) {
            0 -> {
                // For example, 0x00000140000000F0 gives 320 for the width and 240 for the height.
                // Both holders must be T.U0_2, or the cast throws.
                val measuredWidth = (coordinates.k() shr 32).toInt().toFloat()
                (width as T.U0_2).i(measuredWidth)
                val measuredHeight = (0xffffffffL and coordinates.k()).toInt().toFloat()
                (height as T.U0_2).i(measuredHeight)
            }

            else -> {
                val measuredWidth = (coordinates.k() shr 32).toInt().toFloat()
                (width as T.U0_2).i(measuredWidth)
                val measuredHeight = (0xffffffffL and coordinates.k()).toInt().toFloat()
                (height as T.U0_2).i(measuredHeight)
            }
        }
    }

    override operator fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> onPositioned(p1 as y0.t_2)
            else -> onPositioned(p1 as y0.t_2)
        }
        return Unit
    }
}
