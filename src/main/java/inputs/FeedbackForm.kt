/*
 * Draws a form with chips for positive reasons and a free-text field about the bag's content. It
 * keeps no state of its own: each tap or edit goes out through the callbacks, and the form shows
 * whatever list and text the caller passes back.
 */
package inputs

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.app.tgtg.R
import reason.POSITIVE_REASONS
import reasons.Reason

/** Praise to pick for the order and a free text describing what was in the bag. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FeedbackForm(
    positiveFeedback: List<Reason>,
    contentDescription: String,
    onFeedbackChange: (List<Reason>) -> Unit,
    onContentDescriptionChange: (String) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        Text(text = stringResource(R.string.ask_positive_feedback))
        // The chips wrap onto more lines when they do not fit the width.
        FlowRow {
            // Chips come from the fixed POSITIVE_REASONS list, in its order, so a reason in
            // positiveFeedback that is not in that list gets no chip.
            POSITIVE_REASONS.forEach { reason ->
                val selected = reason in positiveFeedback
                // A tap sends a new list: the reason is removed if it was selected, or appended at
                // the end if not. With [A] selected, tapping B sends [A, B], and tapping A sends
                // [].
                FilterChip(
                    selected = selected,
                    onClick = { onFeedbackChange(if (selected) positiveFeedback - reason else positiveFeedback + reason) },
                    label = { Text(stringResource(reason.textRes)) },
                    modifier = Modifier.padding(end = 8.dp),
                )
            }
        }
        OutlinedTextField(
            value = contentDescription,
            onValueChange = onContentDescriptionChange,
            label = { Text(stringResource(R.string.ask_content_description)) },
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
