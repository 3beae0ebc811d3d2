package app.home

import kotlinx.coroutines.flow.firstOrNull

/**
 * Coroutine that checks purchase history from a data store.
 */
class PurchaseHistoryCheck(private val viewModel: HomeViewModel) {
    suspend fun hasPurchased(): Boolean {
        val flow = viewModel.hasBeenSeenDataStore.data
        // A missing or non-boolean value is treated as not purchased.
        val result = I1.C_2(flow, 3).firstOrNull() as Boolean?
        return result ?: false
    }
}
