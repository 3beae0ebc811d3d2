/*
 * Reads one value from the view model's data source and returns it as a Boolean.
 */
package app.actions

import datastore.PreferenceFlowMapper as OrderLoadedFlow
import kotlinx.coroutines.flow.first

class IsOrderLoadedCheck(
    private val viewModel: SurpriseBagOrderViewModel,
) {
    suspend fun call(): Boolean {
        val loadedFlow = OrderLoadedFlow(viewModel.dataSource.data, 10)
        // A null value becomes false; a non-Boolean value makes the cast throw.
        return (loadedFlow.first() as Boolean?) ?: false
    }
}
