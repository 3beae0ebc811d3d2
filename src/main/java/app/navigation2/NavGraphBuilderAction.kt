/*
 * A navController-bound callback serves as the click handler that pushes item routes, as the
 * graph-building lambda and as the options-building lambda. NavGraphContent passes type 2 to build
 * the graph, ScaffoldContent passes type 0 and RouteContent passes type 1. The route patterns
 * registered in branch 2 must keep matching the strings that the click branches build.
 */
package app.navigation2

import app.countdown.PopUpToBuilderAction
import app.model.id.ItemId
import kotlin.jvm.internal.Lambda

/**
 * Navigation callbacks chosen by actionType: opens an item (0), opens an item's inventory (1),
 * builds the app's navigation graph (2) or sets the navigation options (otherwise).
 */
class NavGraphBuilderAction(
    @JvmField val navController: f2.D_2,
    @JvmField val actionType: Int
) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(
        subroute: Any?
    ) {
        when (actionType) {
            0 -> {
                // The cast throws ClassCastException for anything but an ItemId. An ItemId whose
                // value is 42 produces "donation_item/42", which fills the {charity_item_id} slot
                // registered below.
                val itemId = (subroute as ItemId).value
                f2.o_2.n(navController, "donation_item/$itemId", null, 6)
            }
            1 -> {
                // Here the argument must already be a String id, so "7" navigates to
                // "donation_item_inventory/7".
                val itemId = subroute as String
                f2.o_2.n(navController, "donation_item_inventory/$itemId", null, 6)
            }
            2 -> {
                val navGraphBuilder = subroute as f2.B_2
                m1.b_2.q(
                    navGraphBuilder, "home", null,
                    b0.b_2(true, 1638077967, RouteContent(navController, 0)), 126
                )
                m1.b_2.q(
                    navGraphBuilder, "profile", null,
                    b0.b_2(true, 948988486, RouteContent(navController, 1)), 126
                )
                m1.b_2.q(
                    navGraphBuilder, "donation_item/{charity_item_id}", null,
                    b0.b_2(true, 1071892423, RouteContent(navController, 2)), 126
                )
                // Reservation history is the only route registered with a shared content object
                // rather than a new RouteContent.
                m1.b_2.q(navGraphBuilder, "reservation_history", null, ReservationHistoryContent.navigate, 126)
                m1.b_2.q(
                    navGraphBuilder, "donation_item_inventory/{charity_item_id}", null,
                    b0.b_2(true, 1317700297, RouteContent(navController, 3)), 126
                )
                // Builds the deep link of the post purchase route
                val deepLinkBuilder = PostPurchaseRouteLambda.navDeepLink
                val deepLinkDsl = f2.w_2()
                deepLinkBuilder.invoke(deepLinkDsl)
                val uriPattern = deepLinkDsl.b
                // Throws IllegalStateException with this message if running the deep link builder
                // left no uri pattern.
                checkNotNull(uriPattern) { "The NavDeepLink must have an uri, action, and/or mimeType." }
                val linkBuilder = deepLinkDsl.a
                linkBuilder.a = uriPattern
                val navDeepLinks = listOf(f2.u_2(linkBuilder.a, null, null))
                // post_purchase is the only route given a deep link list; every other registration
                // passes null there.
                m1.b_2.q(
                    navGraphBuilder, "post_purchase", navDeepLinks,
                    b0.b_2(true, 1440604234, RouteContent(navController, 4)), 122
                )
            }
            else -> {
                val navOptionsBuilder = subroute as f2.H_2
                f2.A_2.o
                val startDestinationId = K2.H_2.G(navController.i()).h
                val popUpToBuilder = PopUpToBuilderAction.instance
                // f is set to false before the pop-up builder runs and is then overwritten from
                // popUpTo.a, so its final value always comes from PopUpToBuilderAction.
                navOptionsBuilder.d = startDestinationId
                navOptionsBuilder.f = false
                val popUpTo = f2.U_2()
                popUpToBuilder.invoke(popUpTo)
                navOptionsBuilder.f = popUpTo.a
                navOptionsBuilder.g = popUpTo.b
                navOptionsBuilder.b = true
                navOptionsBuilder.c = true
            }
        }
    }
}
