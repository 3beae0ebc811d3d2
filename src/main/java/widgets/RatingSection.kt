/*
 * Draws a titled row of five star buttons that only reports picks: the chosen count goes to
 * [callback] and shows once the caller passes it back as [rating].
 */
package widgets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import category.RatingCategory

/** One to five stars for [categories]; [rating] is null until a star was picked. */
@Composable
fun RatingSection(categories: RatingCategory, rating: Int?, callback: (Int) -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        Text(text = stringResource(categories.titleRes))
        Row {
            for (stars in 1..5) {
                TextButton(onClick = { callback(stars) }) {
                    // Stars up to rating get the first glyph and later ones get the second: rating
                    // 3 marks buttons 1 to 3, and a null rating marks none.
                    Text(text = if (rating != null && stars <= rating) "\u2605" else "\u2606")
                }
            }
        }
    }
}
