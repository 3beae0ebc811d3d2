// Stand-in for an unavailable library internal: a Compose scale state whose factor a float flow sets (internal to its library).
package app.view

/** Holds the scale [factor] a shared flow of floats keeps up to date. */
class ScaleState {
    @JvmField
    val factor = Factor()

    /** The scale factor. */
    class Factor {
        var value = 1f
            private set

        fun setFloat(value: Float) {
            this.value = value
        }
    }
}
