/*
 * Content for a card-scoped sheet. Unless composition can be skipped, it builds a modifier from
 * the caller's one and calls ComposeErrors.render. The render call gets an
 * OrderRedeemBindingLambda carrying the order, scope, dismiss callback, activity, view model,
 * flags, selection and visibility states, and options.
 */
package app.orderview2

import android.app.Activity
import androidx.compose.foundation.layout.d_2
import app.actions.SurpriseBagOrderViewModel
import app.order.collect.SwipeListener
import app.tasks.ComposeErrors
import com.app.tgtg.model.remote.order.Order
import kotlinx.coroutines.CoroutineScope
import app.ui.layout.CardScope
import runtime.Composer
import androidx.compose.runtime.ComposerImpl
import app.state.MutableColorState
import ui.Modifier

class OrderSheetContent(
    private val modifier: Modifier,
    private val order: Order,
    private val scope: CoroutineScope,
    private val onDismiss: () -> Unit,
    private val activity: Activity,
    private val state: SurpriseBagOrderViewModel,
    private val flags: Int,
    private val selectedState: MutableColorState,
    private val options: SwipeListener,
    private val visibility: MutableColorState
) : (CardScope, Composer, Int) -> Unit {
    /**
     * sheetScope is never read; only the composer and the changed flags are used.
     */
    override fun invoke(sheetScope: CardScope, composer: Composer, changed: Int) {
        // Nothing changed since the last composition: skip this group.
        if ((changed and 0x51) == 16 && (composer as ComposerImpl).skipping) {
            (composer as ComposerImpl).skipToGroupEnd()
        } else {
            val wrapModifier = MainViewModel.INSTANCE
            // then keeps the caller's modifier first and d_2.a after it, and the combined chain is
            // passed through d_2.o.
            val filledModifier = d_2.o(
                modifier.then(d_2.a))
            ComposeErrors.render(
                wrapModifier, filledModifier,
                OrderRedeemBindingLambda(
                    order, scope, onDismiss, activity, state, flags,
                    selectedState, options, visibility),
                composer, 0, 0)
        }
    }
}
