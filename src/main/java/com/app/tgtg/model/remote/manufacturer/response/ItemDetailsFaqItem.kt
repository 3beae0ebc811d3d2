package com.app.tgtg.model.remote.manufacturer.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A question of a manufacturer item's FAQ; linkUrl opens the answer, eventId names it in
 * analytics.
 */
@Serializable
@Parcelize
data class ItemDetailsFaqItem(
    @SerialName("event_id") val eventId: String? = null,
    val question: String? = null,
    @SerialName("link_url") val linkUrl: String? = null,
) : Parcelable
