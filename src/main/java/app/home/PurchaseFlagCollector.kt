package app.home

import androidx.datastore.preferences.core.edit

/**
 * Edits the data store, writing the purchase flag with PurchaseFlagWriter.
 */
class PurchaseFlagCollector(
    private val viewModel: HomeViewModel,
    private val hasUserPurchased: Boolean
) {
    suspend fun collect() {
        // Runs as one data store edit, so the flag is written atomically.
        viewModel.hasBeenSeenDataStore.edit(
            PurchaseFlagWriter(hasUserPurchased)::write
        )
    }
}
