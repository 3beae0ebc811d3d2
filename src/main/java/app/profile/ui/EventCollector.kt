package app.profile.ui

import app.event.ActivityEvent

/** Forwards each collected event to the profile view model. */
class EventCollector(
    val owner: SpecialRewardsScreen,
) : suspend (ActivityEvent) -> Unit {
    /**
     * Suspends while the view model flow cannot take the event, which holds back the collector.
     */
    override suspend fun invoke(event: ActivityEvent) {
        val viewModel = owner.viewModel
        viewModel.eventFlow.emit(event)
    }
}
