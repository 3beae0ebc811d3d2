/*
 * Renders the body of an order details scaffold as a vertically scrolling column. Top to bottom it
 * shows an optional survey, the order card, an action button that appears only for cancelled or
 * refunded orders, and a bottom row of support and rating actions. What appears depends on the
 * order's state and canBeRated flag plus two MutableState flags passed in, so writing those flags
 * from outside triggers recomposition. Callbacks given to the constructor are wrapped in
 * remembered lambdas before they are passed down.
 */
package almeza

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import actions.ActivityAction
import com.app.tgtg.activities.orderview.manufacture.AlmeZaActivity
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState
import uihelper.AppUiHelper
import app.ui.order.AppScreensKt
import screens.OrderActions
import app.typography.AppColors

class OrderDetailsContent(
    private val scope: ScrollState,
    private val order: Order,
    private val activity: AlmeZaActivity,
    private val contentAction: Function3<Any?, Any?, Any?, Unit>,
    private val isRatingShown: MutableState<Boolean>,
    private val onCancelOrder: () -> Unit,
    private val onContactSupport: () -> Unit,
    private val showRatingState: MutableState<Boolean>,
    private val onRate: () -> Unit
) : Function3<PaddingValues, Composer, Int, Unit> {
    @Composable
    override fun invoke(
        args: PaddingValues,
        composer: Composer,
        changed: Int
    ) {
        // The scaffold's padding comes before verticalScroll, so the scrolling viewport sits
        // inside the insets rather than scrolling under them.
        Column(
            modifier = Modifier
                .padding(args)
                .verticalScroll(scope)
                .background(AppColors.screenBackground, RectangleShape)
        ) {
            // The survey needs both conditions; reading isRatingShown.value here subscribes this
            // composition to that state.
            if (order.canBeRated) {
                if (isRatingShown.value) {
                    activity.NpsSurveyContent(order, composer, 72)
                }
            }

            AppScreensKt.OrderCard(order, contentAction, composer, 8)

            // Only CANCELLED, REFUNDED and AUTO_REFUNDED qualify; for any other state, such as
            // ACTIVE, neither the spacer nor the button is emitted.
            if (order.state == OrderState.CANCELLED
                || order.state == OrderState.REFUNDED
                || order.state == OrderState.AUTO_REFUNDED
            ) {
                Spacer(modifier = Modifier.height(16.dp))
                Box(modifier = Modifier.padding(start = 16.dp, end = 16.dp)) {
                    val onCancel = this@OrderDetailsContent.onCancelOrder
                    // remember keyed on the callback reuses the same lambda across recompositions
                    // until onCancelOrder itself changes.
                    val fn = remember(onCancel) { { onCancel() } }
                    AppUiHelper.OrderActionButton(order, fn, composer, 8)
                }
            }
            Spacer(modifier = Modifier.size(24.dp))
            Row(
                modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                val onContact = this@OrderDetailsContent.onContactSupport
                val contactFn = remember(onContact) { { onContact() } }
                OrderActions.showPartners(contactFn, composer, 0)
                // The rating banner shows only for an ACTIVE order while showRatingState is false;
                // onRate reaches it through ActivityAction together with the activity.
                if (order.state == OrderState.ACTIVE) {
                    if (!showRatingState.value) {
                        OrderActions.InfoBanner(ActivityAction(11, activity, onRate), composer, 0)

                    }
                }
            }
        }
    }
}
