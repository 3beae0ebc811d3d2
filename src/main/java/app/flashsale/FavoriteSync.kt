/*
 * Suspending callable that passes scope, plus a PairStateUpdater built from both states with a
 * null third argument, to FlowStateInFactory.collect.
 */
package app.flashsale

import app.flow.FlowStateInFactory
import app.layout.ContentMargins
import T.f0_2

class FavoriteSync(
    val scope: ContentMargins,
    val selectedState: f0_2,
    val pendingState: f0_2
) {
    suspend operator fun invoke() {
        FlowStateInFactory.collect(scope, PairStateUpdater(selectedState, pendingState, null))
    }
}
