package app.profile.ui

import com.app.tgtg.activities.main.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/** Collects the main activity's events with an [EventCollector] for the profile screen. */
class ActivityCollector(
    val activity: MainActivity,
    val owner: SpecialRewardsScreen,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // collectLatest cancels the previous forwarding when a newer event arrives, so an event
        // still waiting to be emitted can be dropped.
        activity.events.collectLatest(EventCollector(owner))
    }
}
