/*
 * Fills its whole parent with a white veil at 60% opacity and centres an indeterminate spinner on
 * it.
 */
package loading

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** Covers the screen with a spinner while it loads. */
@Composable
fun LoadingOverlay() {
    // The veil is translucent, so the content behind it stays faintly visible.
    Box(modifier = Modifier.fillMaxSize().background(Color.White.copy(alpha = 0.6f)), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}
