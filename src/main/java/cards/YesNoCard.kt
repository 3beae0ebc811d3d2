/*
 * Draws a yes or no question as a card with two chips that show the current answer; the card keeps
 * no state, so the caller stores the answer and passes it back in after its click callbacks change
 * it.
 */
package cards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.app.tgtg.R

/** A question answered with yes or no; [answer] is null while unanswered. */
@Composable
fun YesNoCard(question: String, answer: Boolean?, onYesClick: () -> Unit, onNoClick: () -> Unit) {
    Card(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(text = question)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), modifier = Modifier.padding(top = 8.dp)) {
                // While answer is null neither chip is selected; true selects only yes and false
                // selects only no.
                FilterChip(selected = answer == true, onClick = onYesClick, label = { Text(stringResource(R.string.answer_yes)) })
                FilterChip(selected = answer == false, onClick = onNoClick, label = { Text(stringResource(R.string.answer_no)) })
            }
        }
    }
}
