/*
 * Draws a span of text on a rounded filled rectangle in the warning colour, with the text in
 * white. getSize reports the measured text width so layout reserves that space, and draw fills the
 * badge at x and then paints the text from the same x on the baseline y.
 */
package app.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import androidx.core.content.res.ResourcesCompat
import com.app.tgtg.R
import kotlin.math.roundToInt

class RoundedBadgeSpan(context: Context) : ReplacementSpan() {
    private val cornerRadius = 16f
    private val paddingHorizontal = 0
    /**
     * With -4, the background runs from top - 4 to bottom - 4, so it sits 4 pixels above the line
     * box while the text stays on its baseline.
     */
    private val offsetY = -4
    private val backgroundColor = ResourcesCompat.getColor(context.resources, R.color.md_warning, null)
    private val textColor = ResourcesCompat.getColor(context.resources, R.color.md_white, null)

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val rect = RectF(
            x + paddingHorizontal,
            top + offsetY.toFloat(),
            x + paddingHorizontal + paint.measureText(text, start, end),
            bottom + offsetY.toFloat()
        )
        paint.color = backgroundColor
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
        paint.color = textColor
        canvas.drawText(text, start, end, x, y.toFloat(), paint)
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fmi: Paint.FontMetricsInt?
    ): Int {
        // Rounded to the nearest pixel; fmi is left untouched, so the line height comes from the
        // text.
        return paint.measureText(text, start, end).roundToInt()
    }
}
