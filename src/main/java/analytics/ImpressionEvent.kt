package analytics

import app.util.ImpressionSource

/**
 * One item seen in a list, as the impression trackers report it: where it was shown (source,
 * index, tag, position in the list and within its row), by whom (session, user) and from which app.
 */
data class ImpressionEvent(
    val eventId: String,
    val sessionId: String?,
    val userId: String?,
    val itemId: String?,
    val source: ImpressionSource,
    val index: Int,
    val tag: String?,
    val position: Int,
    val subPosition: Int,
    val label: String?,
    val storeId: String?,
    val bucketId: String?,
    val platform: String,
    val appVersion: String,
    val timestamp: Long?,
)
