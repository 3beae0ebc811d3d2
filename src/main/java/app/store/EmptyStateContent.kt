/*
 * Shows the no-orders string resource as a single text in the medium input style, with no layout
 * of its own.
 */
package app.store

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.typography.TextStyles
import com.app.tgtg.R

@Composable
fun EmptyStateContent() {
    Text(
        text = stringResource(R.string.no_orders),
        style = TextStyles.inputMedium
    )
}
