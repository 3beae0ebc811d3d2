/*
 * Composable lambda that chooses the order screen content by variant. Variant 0 draws a quantity
 * button whose click runs the back-press action; any other variant renders the activity's loading
 * content for the current order.
 */
package almeza

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.app.tgtg.activities.orderview.manufacture.AlmeZaActivity
import com.app.tgtg.model.remote.order.Order
import app.ui.dispatch.DrawableLoader
import app.ui.order.AppScreensKt

class OrderContentComposable(private val activity: AlmeZaActivity, private val variant: Int) : Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer, p1: Int) {
        when (variant) {
            0 -> AppScreensKt.quantityButton(2132018780, 54, composer, HelpCenterAction(activity, 0), false)
            else -> {
                // Collecting as state makes this recompose on each emission; the non-null cast
                // throws while the flow holds null.
                val order = DrawableLoader.collectAsState(activity.viewModel.orderFlow, composer).value as Order
                activity.OrderLoadingContent(order, composer, 72)
            }
        }
    }


}
