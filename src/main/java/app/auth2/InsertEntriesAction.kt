/*
 * When invoked, hands the order DAO and the stored entries to CardContent.insertEntries.
 */
package app.auth2

import app.badge.ui.CardContent

class InsertEntriesAction(
    private val repository: OrderDao,
    private val entries: List<*>
) {
    suspend operator fun invoke() {
        CardContent.insertEntries(repository, entries)
    }
}
