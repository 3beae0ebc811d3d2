/*
 * Draws a Material 3 app bar with the order title and a single back button; tapping it calls
 * onBack, so leaving the screen is up to the caller.
 */
package orderview

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.app.tgtg.R

/** Top bar of an order screen with a back arrow. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OrderTopBar(onBack: () -> Unit) {
    TopAppBar(
        title = { Text(stringResource(R.string.order_title)) },
        navigationIcon = {
            IconButton(onClick = onBack) {
                // The auto-mirrored arrow flips to point right in right-to-left layouts, and the
                // description is what screen readers announce.
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.orders_back))
            }
        },
    )
}
