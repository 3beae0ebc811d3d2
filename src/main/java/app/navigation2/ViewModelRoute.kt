/*
 * Draws one destination by fetching a MonthlyOrdersViewModel for the current owner and passing it
 * to ActivityScaffold. The shared instance has arity 4 to match its four parameters. It reads none
 * of scope, backStackEntry or changed.
 */
package app.navigation2

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import ui.ActivityScaffold
import kotlin.jvm.internal.Lambda

/**
 * Route content that shows the reservation history screen with its view model.
 */
class ViewModelRoute(arity: Int) : Lambda<Unit>(arity), Function4<z.r_2, f2.k_2, T.m_2, Int, Unit>
{
    override fun invoke(
        scope: z.r_2,
        backStackEntry: f2.k_2,
        composer: T.m_2,
        changed: Int
    )
    {
        // Resolves the screen's view model from the current ViewModelStoreOwner
        val composerImpl = composer as T.r_2
        composerImpl.U(1890788296)
        val owner = b2.b_2.a(composerImpl)
        // If no owner is found, checkNotNull throws IllegalStateException with this message and
        // nothing is drawn.
        checkNotNull(owner) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" }
        val factory = m1.b_2.y(owner, composerImpl)
        composerImpl.U(1729797275)
        val extras =
            if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras
            else a2.a_2.b
        val viewModel =
            m1.b_2.J0(MonthlyOrdersViewModel::class.java, owner, factory, extras, composerImpl)
        composerImpl.t(false)
        composerImpl.t(false)
        // The cast throws ClassCastException if the lookup returns another type.
        ActivityScaffold(null, null, viewModel as MonthlyOrdersViewModel, composerImpl, 512, 3)
    }

    companion object
    {
        @JvmField
        val instance = ViewModelRoute(4)
    }
}
