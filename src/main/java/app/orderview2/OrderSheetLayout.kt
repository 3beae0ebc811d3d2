/*
 * Composable lambda that forwards a fully built call to OrderRedeemSheet. Every value captured at
 * construction is passed on, defaults passes through unchanged, and the stored changed flags get
 * their lowest bit set. The Int given to invoke is ignored.
 */
package app.orderview2

import android.app.Activity
import app.actions.SurpriseBagOrderViewModel
import app.order.collect.SwipeListener
import app.ui.order.OrderRedeemSheet
import com.app.tgtg.model.remote.order.Order
import kotlinx.coroutines.CoroutineScope
import material.ExpandableState
import app.ui.ComposeHelpers
import runtime.Composer
import ui.Modifier

class OrderSheetLayout(
    private val order: Order,
    private val modifier: Modifier,
    private val options: SwipeListener,
    private val listState: ExpandableState,
    private val scope: CoroutineScope,
    private val flags: Int,
    private val activity: Activity,
    private val state: SurpriseBagOrderViewModel,
    private val onDismiss: () -> Unit,
    private val changed: Int,
    private val defaults: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) {
        // The composer given to invoke is handed on, so the sheet is composed within the caller's
        // composition.
        OrderRedeemSheet(
            order = order,
            modifier = modifier,
            options = options,
            listState = listState,
            scope = scope,
            flags = flags,
            activity = activity,
            state = state,
            onDismiss = onDismiss,
            composer,
            ComposeHelpers.updateChangedFlags(changed or 1),
            defaults)
    }
}
