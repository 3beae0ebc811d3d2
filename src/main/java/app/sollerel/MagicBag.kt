/*
 * Wraps one BasicItem as a single store preview list entry.
 */
package app.sollerel

import com.app.tgtg.model.remote.item.response.BasicItem

/**
 * Bound by StoreItemsAdapter as view type 1.
 */
data class MagicBag(val item: BasicItem) : StorePreviewItemWrapper()
