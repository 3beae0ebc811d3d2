/*
 * Restartable composable lambda that re-invokes one of the activity's order composables for a
 * fixed order. Variant 0 gives the survey, 1 the detail content and any other value the loading
 * content. Each call ORs bit 1 into the saved changed flags and passes them through
 * updateChangedFlags.
 */
package almeza

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.app.tgtg.activities.orderview.manufacture.AlmeZaActivity
import com.app.tgtg.model.remote.order.Order

class OrderPartComposable(private val activity: AlmeZaActivity, private val order: Order, private val changedFlags: Int, private val variant: Int) : Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer, p1: Int) {
        when (variant) {
            0 -> activity.NpsSurveyContent(order, composer, updateChangedFlags(changedFlags or 1))
            1 -> activity.OrderDetailContent(order, composer, updateChangedFlags(changedFlags or 1))
            else -> activity.OrderLoadingContent(order, composer, updateChangedFlags(changedFlags or 1))
        }
    }

}
