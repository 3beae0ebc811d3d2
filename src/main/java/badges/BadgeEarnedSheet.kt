package badges

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.app.tgtg.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Where the badges screen was opened from (its "openedFrom" extra). */
enum class BadgeOpenedFrom { Profile, Deeplink }

/** The earned-badge sheet's text and its button, which hides the sheet and then runs [onCTAClicked]. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BadgeEarnedSheetContent(
    modifier: Modifier,
    openedFrom: BadgeOpenedFrom,
    earnedDate: String,
    scope: CoroutineScope,
    sheetState: SheetState,
    onCTAClicked: () -> Unit,
) {
    Column(
        modifier.fillMaxWidth().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(R.string.badge_earned_title))
        Text(stringResource(R.string.badge_earned_date, earnedDate))
        Button(onClick = { scope.launch { sheetState.hide() }.invokeOnCompletion { onCTAClicked() } }) {
            Text(stringResource(R.string.badge_earned_cta))
        }
    }
}
