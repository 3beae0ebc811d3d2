/*
 * Declares the Compose navigation routes for the order checkout flow. An outer instance picks a
 * start route from the fragment's view model, then hands a second instance to a graph named
 * checkout_flow. That second instance shares the same fragment, checkout state and navigator, and
 * it registers every destination screen.
 */
package app.checkout.ui

import T.h0_2
import androidx.compose.runtime.State
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import com.app.tgtg.model.remote.item.response.ItemType
import donation.DonationScreen

class CheckoutNavGraph(
    private val fragment: OrderFragment,
    private val checkoutState: State<*>,
    private val navigator: h0_2,
    private val selector: Int,
) : (NavGraphBuilder) -> Unit {

    // Selector 0 registers the checkout destinations; any other value wraps them in the checkout_flow graph
    fun buildNavGraph(navGraphBuilder: NavGraphBuilder) {
        when (this.selector) {
            0 -> {
                // The allergens, charity and parcelAddress routes share one step-screen class,
                // told apart by the indexes 0, 1 and 2.
                navGraphBuilder.composable("allergens") {
                    CheckoutStepScreen(this@CheckoutNavGraph.fragment, 0).Content()
                }
                navGraphBuilder.composable("charity") {
                    CheckoutStepScreen(this@CheckoutNavGraph.fragment, 1).Content()
                }
                navGraphBuilder.composable("checkout") {
                    CheckoutOverviewScreen(
                        this@CheckoutNavGraph.navigator,
                        this@CheckoutNavGraph.checkoutState,
                        this@CheckoutNavGraph.fragment,
                    ).Content()
                }
                navGraphBuilder.composable("parcelAddress") {
                    CheckoutStepScreen(this@CheckoutNavGraph.fragment, 2).Content()
                }
                navGraphBuilder.composable("errorView") {
                    ErrorViewComposable(this@CheckoutNavGraph.fragment).Content()
                }
                navGraphBuilder.composable("donation") {
                    DonationScreen(
                        1,
                        this@CheckoutNavGraph.fragment,
                        this@CheckoutNavGraph.checkoutState,
                        this@CheckoutNavGraph.navigator,
                    ).Content()
                }
            }
            else -> {
                val appProperty = this.fragment.viewModel.item
                // Worked cases: a MAGIC_BAG item starts at checkout. A CAFE item starts at
                // allergens when charity is enabled, else at charity. Any other type, or a null
                // item, starts at donation when donation is enabled, else at allergens.
                val startDestination = when (appProperty?.itemType) {
                    ItemType.MAGIC_BAG -> "checkout"
                    ItemType.CAFE -> {
                        val appProperty3 = this.fragment.viewModel.charityEnabled
                        if (appProperty3) "allergens" else "charity"
                    }
                    else -> {
                        val appProperty4 = this.fragment.viewModel.donationEnabled
                        if (appProperty4) "donation" else "allergens"
                    }
                }
                // The builder is a fresh instance with selector 0, so the nested graph holds
                // exactly the six routes registered above.
                navGraphBuilder.navigation(
                    startDestination = startDestination,
                    route = "checkout_flow",
                    builder = CheckoutNavGraph(this.fragment, this.checkoutState, this.navigator, 0),
                )
            }
        }
    }

    override fun invoke(navGraphBuilder: NavGraphBuilder) {
        this.buildNavGraph(navGraphBuilder)
    }
}
