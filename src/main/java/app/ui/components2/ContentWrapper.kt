package app.ui.components2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.dialogs.InfoBanner

/**
 * Composable wrapper that forwards its arguments to [app.dialogs.InfoBanner].
 */
@androidx.compose.runtime.Composable
fun ContentWrapper(
    modifier: Modifier,
    valueOne: Int,
    valueTwo: Int,
    flag: Boolean,
    onClick: () -> Unit,
) {
    // Arguments are passed positionally, so their order must match InfoBanner's parameter order.
    app.dialogs.InfoBanner(modifier, valueOne, valueTwo, flag, onClick)
}
