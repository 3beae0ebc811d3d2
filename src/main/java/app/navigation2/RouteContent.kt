/*
 * Draws the screen for one navigation destination, and NavGraphBuilderAction creates instances
 * with routeType 0 through 4 for the home, profile, donation item, item inventory and post
 * purchase routes. The home and profile branches call V1_2.b with NavGraphContent in its third
 * slot and ScaffoldContent of the same type in its tenth. The other branches mostly look up a view
 * model for the current ViewModelStoreOwner and hand it, with navController-bound navigators, to a
 * screen composable. invoke forwards only scope, the back stack entry and the composer, so changed
 * is not passed on to renderRoute.
 */
package app.navigation2

import R.V1_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import app.actions.ActionsScreen
import app.actions.ActionsViewModel
import app.purchase.PostPurchaseScreen
import app.tasks.TasksViewModel
import app.typography.ColorTokens
import app.ui.DonationItemScreen
import app.ui.components.ComponentsViewModel
import app.ui.order.TasksScreen
import app.ui.rewards.RewardsNavigator
import app.checkout.ui.BackPressHandler
import kotlin.jvm.internal.Lambda

/**
 * Content of the navigation destinations, chosen by routeType.
 */
class RouteContent(
    @JvmField val navController: f2.D_2,
    @JvmField val routeType: Int
) : Lambda<Unit>(4), Function4<z.r_2, f2.k_2, T.m_2, Int, Unit> {

    fun renderRoute(
        scope: z.r_2,
        backStackEntry: f2.k_2,
        composer: T.m_2
    ) {
        when (routeType) {
            0 -> {
                val contentColor = ColorTokens.screenContent
                // Home and profile differ only in the keys given to T.t_2.y and the type passed to
                // both lambdas; the colour and the trailing 817889664 and 379 are the same.
                V1_2.b(
                    null, null,
                    T.t_2.y(composer, -431379884, NavGraphContent(navController, 0)),
                    null, null, 0, 0L, contentColor, null,
                    T.t_2.y(composer, -345375202, ScaffoldContent(navController, 0)),
                    composer, 817889664, 379
                )
            }
            1 -> {
                val contentColor = ColorTokens.screenContent
                V1_2.b(
                    null, null,
                    T.t_2.y(composer, 769851723, NavGraphContent(navController, 1)),
                    null, null, 0, 0L, contentColor, null,
                    T.t_2.y(composer, 1815972501, ScaffoldContent(navController, 1)),
                    composer, 817889664, 379
                )
            }
            2 -> {
                // Resolves the screen's view model from the current ViewModelStoreOwner
                val composerImpl = composer as T.r_2
                // Every view model lookup in these files calls U with 1890788296 and then
                // 1729797275, and follows them with two t(false) calls in the same order.
                composerImpl.U(1890788296)
                val owner = b2.b_2.a(composerImpl)
                // checkNotNull throws IllegalStateException with this message when no owner is
                // found, before any screen is composed.
                checkNotNull(owner) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" }
                val factory = m1.b_2.y(owner, composerImpl)
                composerImpl.U(1729797275)
                // Owners that implement HasDefaultViewModelProviderFactory supply their own
                // creation extras; any other owner falls back to a2.a_2.b.
                val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras
                    else a2.a_2.b
                val viewModel = m1.b_2.J0(ComponentsViewModel::class.java, owner, factory, extras, composerImpl)
                composerImpl.t(false)
                composerImpl.t(false)
                // The returned view model is cast, so a lookup that yields another type throws
                // ClassCastException here. NavGraphBuilderAction type 1 lets the screen push the
                // inventory route.
                DonationItemScreen(
                    viewModel as ComponentsViewModel,
                    NavGraphBuilderAction(navController, 1),
                    RewardsNavigator(navController, 3),
                    composerImpl,
                    8
                )
            }
            3 -> {
                // Resolves the screen's view model from the current ViewModelStoreOwner
                val composerImpl = composer as T.r_2
                composerImpl.U(1890788296)
                val owner = b2.b_2.a(composerImpl)
                checkNotNull(owner) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" }
                val factory = m1.b_2.y(owner, composerImpl)
                composerImpl.U(1729797275)
                val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras
                    else a2.a_2.b
                val viewModel = m1.b_2.J0(TasksViewModel::class.java, owner, factory, extras, composerImpl)
                composerImpl.t(false)
                composerImpl.t(false)
                // Across RouteContent and ScaffoldContent, each RewardsNavigator type from 1 to 8
                // is created exactly once.
                TasksScreen(
                    viewModel as TasksViewModel,
                    RewardsNavigator(navController, 4),
                    composerImpl,
                    8
                )
            }
            4 -> {
                // The post purchase branch alone composes BackPressHandler, passing
                // NoOpLambda.noOp, and it does no view model lookup.
                BackPressHandler(54, 0, composer, NoOpLambda.noOp, true)
                PostPurchaseScreen(
                    null,
                    RewardsNavigator(navController, 5),
                    composer,
                    0,
                    1
                )
            }
            5 -> {
                // Resolves the screen's view model from the current ViewModelStoreOwner
                val composerImpl = composer as T.r_2
                composerImpl.U(1890788296)
                val owner = b2.b_2.a(composerImpl)
                checkNotNull(owner) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" }
                val factory = m1.b_2.y(owner, composerImpl)
                composerImpl.U(1729797275)
                val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras
                    else a2.a_2.b
                val viewModel = m1.b_2.J0(ActionsViewModel::class.java, owner, factory, extras, composerImpl)
                composerImpl.t(false)
                composerImpl.t(false)
                // This branch passes two navigators, types 6 and 7, while every other screen here
                // receives a single RewardsNavigator.
                ActionsScreen(
                    null,
                    viewModel as ActionsViewModel,
                    RewardsNavigator(navController, 6),
                    RewardsNavigator(navController, 7),
                    composerImpl,
                    64,
                    1
                )
            }
            else -> {
                // Resolves the screen's view model from the current ViewModelStoreOwner
                val composerImpl = composer as T.r_2
                composerImpl.U(1890788296)
                val owner = b2.b_2.a(composerImpl)
                checkNotNull(owner) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" }
                val factory = m1.b_2.y(owner, composerImpl)
                composerImpl.U(1729797275)
                val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras
                    else a2.a_2.b
                val viewModel = m1.b_2.J0(TasksViewModel::class.java, owner, factory, extras, composerImpl)
                composerImpl.t(false)
                composerImpl.t(false)
                // Any routeType outside 0 to 5 lands here and shows TasksScreen like branch 3,
                // with navigator type 8 instead of 4.
                TasksScreen(
                    viewModel as TasksViewModel,
                    RewardsNavigator(navController, 8),
                    composerImpl,
                    8
                )
            }
        }
    }

    override fun invoke(
        scope: z.r_2,
        backStackEntry: f2.k_2,
        composer: T.m_2,
        changed: Int
    ) {
        renderRoute(scope, backStackEntry, composer)
    }
}
