/*
 * Renders the order status screen from the view model's state flow and routes back clicks to the
 * fragment. While rendering, it expands the fragment's bottom sheet when one exists.
 */
package app.checkout.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.ui.lambdas.OrderStatusScreen

class ErrorViewComposable(private val fragment: OrderFragment) {

    @Composable
    fun Content() {
        val stateValue = fragment.viewModel.state.collectAsState()
        val sheet = fragment.bottomSheetBehavior
        if (sheet != null) {
            sheet.state = BottomSheetBehavior.STATE_EXPANDED
        }
        OrderStatusScreen(stateValue.value) { fragment.onBackClicked() }
    }
}
