package app.ui.painting

import androidx.compose.ui.graphics.drawscope.DrawScope

import geometry.OffsetValues
import geometry.SizeValues

import graphics.ColorFilter
import graphics.Paint

import measure.SizeFactory

import metrics.LayoutDirection

import shapes.RectFactory

/**
 * Base class for drawing content into a [DrawScope], optionally through an offscreen layer
 * that applies [alpha] and [colorFilter] when the subclass does not apply them itself.
 */
abstract class Painter {
    /**
     * Paint used for the offscreen layer when [usesLayer] is `true`.
     */
    @JvmField
    var paint: Paint? = null

    /**
     * Whether drawing goes through an offscreen layer using [paint].
     */
    @JvmField
    var usesLayer = false

    /**
     * Opacity last passed to [drawPainter].
     */
    @JvmField
    var alpha: Float = DefaultAlpha

    /**
     * ColorFilter last passed to [drawPainter].
     */
    @JvmField
    var colorFilter: ColorFilter? = null

    /**
     * LayoutDirection of the last [DrawScope] drawn into.
     */
    @JvmField
    var layoutDirection: LayoutDirection = LayoutDirection.Ltr

    /**
     * Called when the alpha changes. Returns `true` if the painter applies the alpha itself,
     * `false` to have it applied through the layer.
     */
    abstract fun applyAlpha(alpha: Float): Boolean

    /**
     * Called when the color filter changes. Returns `true` if the painter applies the filter
     * itself, `false` to have it applied through the layer.
     */
    abstract fun applyColorFilter(colorFilter: ColorFilter?): Boolean

    /**
     * Called when the layout direction of the [DrawScope] differs from the previous one.
     */
    open fun onLayoutDirectionChanged(layoutDirection: LayoutDirection) {}

    /**
     * Draws the content into the given [DrawScope]. Only called when the alpha is positive
     * and the requested size has a positive width and height.
     */
    abstract fun DrawScope.onDraw()

    /**
     * Size of the painter's content.
     */
    abstract fun getIntrinsicSize(): Long

    /**
     * Draws the content at [size] into [drawScope], updating the layer paint for the given
     * [alpha] and [colorFilter] when needed.
     */
    fun drawPainter(drawScope: DrawScope, size: Long, alpha: Float, colorFilter: ColorFilter?) {
        // Nothing happens unless the alpha changed. applyAlpha decides first, and the layer paint
        // is touched only if it returns false.
        if (this.alpha != alpha) {
            if (!applyAlpha(alpha)) {
                // Full opacity turns the layer off and updates only an existing paint; no paint is
                // created just to reset it.
                if (alpha == 1.0f) {
                    paint?.setAlpha(alpha)
                    usesLayer = false
                } else {
                    (paint ?: androidx.compose.ui.graphics.a_2.g().also {
                        paint = it
                    }).setAlpha(alpha)
                    usesLayer = true
                }
            }
            this.alpha = alpha
        }

        if (this.colorFilter != colorFilter) {
            if (!applyColorFilter(colorFilter)) {
                // A null filter turns the layer off without creating a paint.
                if (colorFilter == null) {
                    paint?.setColorFilter(null)
                    usesLayer = false
                } else {
                    (paint ?: androidx.compose.ui.graphics.a_2.g().also {
                        paint = it
                    }).setColorFilter(colorFilter)
                    usesLayer = true
                }
            }
            this.colorFilter = colorFilter
        }

        val layoutDirection = drawScope.layoutDirection
        // The callback fires only on a change, so a first draw in Ltr does not call it.
        if (this.layoutDirection != layoutDirection) {
            onLayoutDirectionChanged(layoutDirection)
            this.layoutDirection = layoutDirection
        }

        // Insets the right and bottom edges so that drawing fills a size-sized area at the
        // top-left. For example, a 100x80 scope drawing a 60x50 size insets by 40 and 30.
        val translateX = SizeValues.width(drawScope.size) - SizeValues.width(size)
        val translateY = SizeValues.height(drawScope.size) - SizeValues.height(size)
        drawScope.drawContext.transform.inset(0f, 0f, translateX, translateY)
        // Zero alpha or an empty size skips onDraw, but the inset is still undone below.
        if (
            alpha > 0.0f &&
            SizeValues.width(size) > 0.0f &&
            SizeValues.height(size) > 0.0f
        ) {
            if (usesLayer) {
                val bounds = RectFactory.rectOf(
                    OffsetValues.ZERO,
                    SizeFactory.sizeOf(
                        SizeValues.width(size),
                        SizeValues.height(size)
                    )
                )
                val canvas = drawScope.drawContext.canvas
                (paint ?: androidx.compose.ui.graphics.a_2.g().also {
                    paint = it
                }).let {
                    // Restoring in finally keeps the canvas save count balanced even if onDraw
                    // throws.
                    try {
                        canvas.saveLayer(bounds, it)
                        drawScope.onDraw()
                    } finally {
                        canvas.restore()
                    }
                }
            } else {
                drawScope.onDraw()
            }
        }
        // Reverses the earlier inset so that the scope is back to its full bounds for later
        // drawing.
        drawScope.drawContext.transform.inset(-0.0f, -0.0f, -translateX, -translateY)
    }

    /**
     * Alpha of a painter that has not been drawn yet.
     */
    private companion object {
        const val DefaultAlpha: Float = 1.0f
    }
}
