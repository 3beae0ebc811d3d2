/*
 * Reads only the first snapshot of hasBeenSeenDataStore and returns its hasUserPurchased3Orders
 * flag, treating a missing key or an empty flow as false.
 */
package app.home

import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

/**
 * Coroutine that checks purchase history from a data store.
 */
class PurchaseHistoryCheck(private val viewModel: HomeViewModel) {
    suspend fun hasPurchased(): Boolean {
        val flow = viewModel.hasBeenSeenDataStore.data
        val result = flow.map { it[booleanPreferencesKey("hasUserPurchased3Orders")] }.firstOrNull() as Boolean?
        return result ?: false
    }
}
