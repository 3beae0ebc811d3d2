/*
 * Fills the third slot that RouteContent passes to V1_2.b, where type 0 serves the home route and
 * type 1 the profile route. Both of those types draw the same BottomNavBar. Any other type hosts
 * the graph built by NavGraphBuilderAction(navController, 2), and the start route it names must be
 * one that the builder registers.
 */
package app.navigation2

import ui.BottomNavBar
import kotlin.jvm.internal.Lambda

/**
 * Bottom navigation bar (navigationType 0 and 1) or the app's NavHost starting at "home" (otherwise).
 */
class NavGraphContent(
    @JvmField val navController: f2.D_2,
    @JvmField val navigationType: Int
) : Lambda<Unit>(2), Function2<T.m_2, Int, Unit> {

    fun renderHomeContent(composer: T.m_2, changed: Int) {
        when (navigationType) {
            0 -> {
                // Only when changed and 0xb equals 2, as for changed 2, is B() consulted, and a
                // true result calls P() and returns without drawing. Changed 3 masks to 3, so
                // drawing always proceeds.
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as T.r_2
                    if (composerImpl.B()) {
                        composerImpl.P()
                        return
                    }
                }
                BottomNavBar(null, navController, composer, 64, 1)
            }
            1 -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as T.r_2
                    if (composerImpl.B()) {
                        composerImpl.P()
                        return
                    }
                }
                BottomNavBar(null, navController, composer, 64, 1)
            }
            else -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as T.r_2
                    if (composerImpl.B()) {
                        composerImpl.P()
                        return
                    }
                }
                m1.b_2.f(
                    navController, "home", null, null, null, null, null, null, null,
                    NavGraphBuilderAction(navController, 2), composer, 8, 508
                )
            }
        }
    }

    override fun invoke(composer: T.m_2, changed: Int) {
        renderHomeContent(composer, changed)
    }
}
