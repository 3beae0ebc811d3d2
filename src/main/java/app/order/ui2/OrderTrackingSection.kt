/*
 * Keeps every input that renderOrderImages needs, namely the order id, the state, the nullable
 * tracking URL list and the action callback, plus the captured changed flags, so Compose can rerun
 * only that section with the composer it supplies.
 */
package app.order.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.ui.order.renderOrderImages
import com.app.tgtg.model.remote.order.OrderState
import kotlin.jvm.functions.Function2

// Restart callback: re-invokes renderOrderImages with the captured changed flags.
class OrderTrackingSection(
    private val orderId: String,
    private val state: OrderState,
    private val trackAndTraceUrls: List<String>?,
    private val onAction: (String, String, String) -> Unit,
    private val changedFlags: Int,
    private val kind: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * The changed parameter is unused; the captured flags are ORed with 1 and passed through
     * updateChangedFlags, and both kind branches pass the same arguments, so kind never changes
     * what is drawn.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> renderOrderImages(
                orderId,
                state,
                trackAndTraceUrls,
                onAction,
                composer,
                updateChangedFlags(changedFlags or 1),
            )
            else -> renderOrderImages(
                orderId,
                state,
                trackAndTraceUrls,
                onAction,
                composer,
                updateChangedFlags(changedFlags or 1),
            )
        }
    }
}
