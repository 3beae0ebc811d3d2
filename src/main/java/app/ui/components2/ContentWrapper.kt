/*
 * Passes the modifier, both integers, the flag and the click callback through in the same order,
 * adding no layout or state of its own.
 */
package app.ui.components2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import uihelper.AppUiHelper

/**
 * Composable wrapper that forwards its arguments to [AppUiHelper.InfoBanner].
 */
@androidx.compose.runtime.Composable
fun ContentWrapper(
    modifier: Modifier,
    valueOne: Int,
    valueTwo: Int,
    flag: Boolean,
    onClick: () -> Unit,
) {
    AppUiHelper.InfoBanner(modifier, valueOne, valueTwo, flag, onClick)
}
