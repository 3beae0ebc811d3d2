/*
 * Supplies the tenth slot that RouteContent passes to V1_2.b for the home and profile routes,
 * receiving the padding values as its first argument. Type 0 applies the padding plus c(d_2.c) and
 * shows StartScreen with a CharityViewModel. Any other type applies only the padding and shows
 * ScaffoldScreen with an OrderViewModel. Both branches look up their view model from the current
 * owner and wire navController into navigators.
 */
package app.navigation2

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import app.home.CharityViewModel
import app.ui.order.OrderViewModel
import app.ui.order.ScaffoldScreen
import app.ui.rewards.RewardsNavigator
import app.ui.start.StartScreen
import kotlin.jvm.internal.Lambda

/**
 * Scaffold body of the home (contentType 0) and profile screens.
 */
class ScaffoldContent(
    @JvmField val navController: f2.D_2,
    @JvmField val contentType: Int
) : Lambda<Unit>(3), Function3<F.b0_2, T.m_2, Int, Unit> {

    fun renderScaffold(paddingValues: F.b0_2, composer: T.m_2, changedFlags: Int) {
        val modifierCompanion = f0.l_2.a
        when (contentType) {
            0 -> {
                // When changedFlags and 0xe is zero, 2 or 4 is ORed in depending on
                // g(paddingValues): g false gives 2 and g true gives 4. Bits the caller already
                // set are kept as they are.
                val dirty = if ((changedFlags and 0xe) == 0) {
                    changedFlags or (if (!(composer as T.r_2).g(paddingValues)) 2 else 4)
                } else {
                    changedFlags
                }
                // With changedFlags 16 and g false, dirty is 18, and 18 and 0x5b is 18, so B() is
                // checked and a true result calls P() and returns. With g true, dirty is 20, which
                // masks to 16, so the screen is drawn.
                if ((dirty and 0x5b) == 18) {
                    val composerImpl = composer as T.r_2
                    if (composerImpl.B()) {
                        composerImpl.P()
                        return
                    }
                }
                // The home body chains c(d_2.c) after the padding modifier; the profile branch
                // below stops at the padding.
                val modifier = androidx.compose.foundation.layout.c_2.o(modifierCompanion, paddingValues)
                    .c(androidx.compose.foundation.layout.d_2.c)
                // Resolves the screen's view model from the current ViewModelStoreOwner
                val composerImpl = composer as T.r_2
                composerImpl.U(1890788296)
                val owner = b2.b_2.a(composerImpl)
                checkNotNull(owner) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" }
                val factory = m1.b_2.y(owner, composerImpl)
                composerImpl.U(1729797275)
                val extras = if (owner is HasDefaultViewModelProviderFactory) {
                    owner.defaultViewModelCreationExtras
                } else {
                    a2.a_2.b
                }
                // A missing owner has already thrown IllegalStateException before this point, and
                // the result is cast to CharityViewModel.
                val viewModel = m1.b_2.J0(CharityViewModel::class.java, owner, factory, extras, composerImpl)
                composerImpl.t(false)
                composerImpl.t(false)
                // NavGraphBuilderAction type 0 turns a clicked ItemId into the donation_item
                // route.
                StartScreen(
                    modifier, null, viewModel as CharityViewModel,
                    NavGraphBuilderAction(navController, 0),
                    RewardsNavigator(navController, 1),
                    composerImpl, 512, 2
                )
            }
            else -> {
                val dirty = if ((changedFlags and 0xe) == 0) {
                    changedFlags or (if (!(composer as T.r_2).g(paddingValues)) 2 else 4)
                } else {
                    changedFlags
                }
                if ((dirty and 0x5b) == 18) {
                    val composerImpl = composer as T.r_2
                    if (composerImpl.B()) {
                        composerImpl.P()
                        return
                    }
                }
                val modifier = androidx.compose.foundation.layout.c_2.o(modifierCompanion, paddingValues)
                // Resolves the screen's view model from the current ViewModelStoreOwner
                val composerImpl = composer as T.r_2
                composerImpl.U(1890788296)
                val owner = b2.b_2.a(composerImpl)
                checkNotNull(owner) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" }
                val factory = m1.b_2.y(owner, composerImpl)
                composerImpl.U(1729797275)
                val extras = if (owner is HasDefaultViewModelProviderFactory) {
                    owner.defaultViewModelCreationExtras
                } else {
                    a2.a_2.b
                }
                val viewModel = m1.b_2.J0(OrderViewModel::class.java, owner, factory, extras, composerImpl)
                composerImpl.t(false)
                composerImpl.t(false)
                ScaffoldScreen(
                    modifier, null, viewModel as OrderViewModel,
                    RewardsNavigator(navController, 2),
                    composerImpl, 512, 2
                )
            }
        }
    }

    override fun invoke(
        paddingValues: F.b0_2,
        composer: T.m_2,
        changed: Int
    ) {
        renderScaffold(paddingValues, composer, changed)
    }
}
