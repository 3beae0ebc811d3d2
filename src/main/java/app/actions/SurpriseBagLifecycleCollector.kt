package app.actions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

// Collects the share link events while the activity is at least started.
class SurpriseBagLifecycleCollector(
    private val activity: com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity,
) {
    suspend fun run() {
        // Collection is cancelled when the activity drops below STARTED and restarts on return, so
        // a share link never opens a chooser while the screen is stopped.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            val viewModel = activity.viewModel
            viewModel.shareLink.collect(SurpriseBagOrderEventEmitter(activity, 0))
        }
    }
}
