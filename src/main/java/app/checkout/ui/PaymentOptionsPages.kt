package app.checkout.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation

/**
 * The graph "checkout_flow" of the payment options sheet: its pages "checkout" (a purchase) and
 * "donation" (a donation), both showing [content]. The sheet starts at the one of its kind; the
 * sheet's runnables (UiActionRunnable kind 0, PaymentDialogRunnable) take it back there by route.
 */
fun NavGraphBuilder.checkoutPages(isDonation: Boolean, content: @Composable () -> Unit) {
    navigation(startDestination = if (isDonation) "donation" else "checkout", route = "checkout_flow") {
        composable("checkout") { content() }
        composable("donation") { content() }
    }
}
