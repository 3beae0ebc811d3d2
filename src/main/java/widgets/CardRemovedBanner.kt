/*
 * Draws a full-width notice strip while [visible] holds true. After 4000 ms it sets that shared
 * state to false to hide itself, and the caller may also hide it sooner.
 */
package widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.app.tgtg.R
import kotlinx.coroutines.delay

/**
 * Tells that a card was removed; it hides itself after a few seconds by setting [visible] false.
 */
@Composable
fun CardRemovedBanner(visible: MutableState<Boolean>) {
    if (!visible.value) return
    // Returning early while hidden takes this effect out of composition, so each time visible
    // turns true again the 4000 ms wait starts afresh.
    LaunchedEffect(visible) {
        delay(4000L)
        visible.value = false
    }
    Text(
        stringResource(R.string.payment_options_card_removed),
        color = Color.White,
        modifier = Modifier.fillMaxWidth().background(Color(0xFF00615F)).padding(16.dp),
    )
}
