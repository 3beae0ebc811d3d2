/*
 * Routes every step the view model emits into a PostPurchaseEventCollector bound to the activity.
 */
package consent.prompts

import com.app.tgtg.activities.postpurchase.PostPurchaseActivity
import view.PostPurchaseEventCollector

class PostPurchaseFlowCollector(private val activity: PostPurchaseActivity) {
    suspend operator fun invoke() {
        activity.viewModel.stepFlow.collect(PostPurchaseEventCollector(activity, 6))
    }
}
