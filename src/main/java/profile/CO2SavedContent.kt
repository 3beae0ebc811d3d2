/*
 * Writes both figures into the caller's state holders on each composition, then lays out a padded
 * column with the title, a row of two value-and-label columns, and the footer.
 */
package profile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.app.tgtg.R
import com.app.tgtg.model.remote.profile.ProfilePageCO2Saved
import java.util.Locale

/**
 * The impact card's content: [title], the meals saved and the CO2e avoided (filled into
 * [firstValue] and [secondValue]) with their labels, and [footer].
 */
@Composable
fun CO2SavedContent(
    mealsSaved: Int,
    saved: ProfilePageCO2Saved?,
    title: String,
    firstLabel: String,
    secondLabel: String,
    footer: String,
    firstValue: MutableState<String>,
    secondValue: MutableState<String>,
) {
    // Writing to caller-owned state during composition also lets the caller read the formatted
    // figures, and each recomposition overwrites them.
    firstValue.value = mealsSaved.toString()
    // CO2e is rounded to one decimal in the device locale and put into the kg unit string; a null
    // saved shows 0.0, and 12.345 gives "12.3" (or "12,3" in a comma locale).
    secondValue.value = stringResource(R.string.lbl_uom_kg_s, String.format(Locale.getDefault(), "%.1f", saved?.co2eSaved ?: 0.0))
    Column(Modifier.padding(16.dp)) {
        Text(title)
        Row {
            // Both columns have weight 1f, so the row's width is split evenly between them.
            Column(Modifier.weight(1f)) { Text(firstValue.value); Text(firstLabel) }
            Column(Modifier.weight(1f)) { Text(secondValue.value); Text(secondLabel) }
        }
        Text(footer)
    }
}
