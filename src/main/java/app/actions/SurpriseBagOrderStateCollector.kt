package app.actions

// Collects the view model's UI state for the whole lifetime of the coroutine.
class SurpriseBagOrderStateCollector(
    private val activity: com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity,
) {
    /**
     * The collect call suspends until the flow completes or the coroutine is cancelled, so this
     * method never returns while the view model keeps emitting.
     */
    suspend fun run() {
        val viewModel = activity.viewModel
        viewModel.uiState.collect(DemographicsResetCoroutine(activity))
    }
}
