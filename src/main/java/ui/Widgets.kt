package ui

import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity

/** Small widgets and unit helpers in lowered form: each takes the composer by hand. */
object Widgets {

    /** [px] pixels as a dp value of the current density. */
    fun intPxToDp(px: Int, composer: Composer): Float = floatPxToDp(px.toFloat(), composer)

    /** [px] pixels as a dp value of the current density. */
    fun floatPxToDp(px: Float, composer: Composer): Float =
        px / composer.consumeDensity()

    /**
     * Five stars of which the first [rating] are filled; tapping a star reports its number (1 to
     * 5). A colour of 0 stands for the default one.
     */
    fun RatingBar(
        modifier: Modifier?,
        rating: Int,
        filledColor: Long,
        emptyColor: Long,
        onRatingChanged: (Int) -> Unit,
        composer: Composer,
        changed: Int,
        default: Int,
    ) {
        val filled = if (filledColor == 0L) Color(0xFFFFB400) else Color(filledColor.toULong())
        val empty = if (emptyColor == 0L) Color(0xFFE3E3E3) else Color(emptyColor.toULong())
        val bar: @Composable () -> Unit = {
            Row(modifier = modifier ?: Modifier) {
                for (star in 1..5) {
                    IconButton(onClick = { onRatingChanged(star) }) {
                        Icon(Icons.Default.Star, contentDescription = null, tint = if (star <= rating) filled else empty)
                    }
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        (bar as (Composer, Int) -> Unit).invoke(composer, 0)
    }

    @Suppress("UNCHECKED_CAST")
    @OptIn(androidx.compose.runtime.InternalComposeApi::class)
    private fun Composer.consumeDensity(): Float = consume(LocalDensity).density
}
