package collectors

import com.app.tgtg.activities.main.MainActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector of a flow the main screen watches; kind 5 receives the user's brief orders and, on every
 * emission, ends the popup manager's order-change step so the queued popups may show.
 */
class ActivityFlowCollector(private val target: Any, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val activity = target as MainActivity
        activity.popupManager.endStep("end high prio // Order change", activity.viewModel.isBusinessMode())
    }
}
