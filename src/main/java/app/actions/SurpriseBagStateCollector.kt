package app.actions

// Reacts to every order state emitted by the view model.
class SurpriseBagStateCollector(
    private val activity: com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity,
) {
    /**
     * Unlike the share link collection, this one is not tied to the lifecycle and keeps running
     * while the activity is stopped.
     */
    suspend fun run() {
        val viewModel = activity.viewModel
        viewModel.orderState.collect(SurpriseBagOrderEventEmitter(activity, 1))
    }
}
