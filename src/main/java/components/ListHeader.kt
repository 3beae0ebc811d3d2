/*
 * Draws one Text: the special rewards title at 22 sp, with 12 dp of space below it before the list
 * starts.
 */
package components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.app.tgtg.R

/** Header of the special rewards list: the list's title. */
@Composable
fun ListHeader() {
    Text(stringResource(R.string.special_rewards_title), fontSize = 22.sp, modifier = Modifier.padding(bottom = 12.dp))
}
