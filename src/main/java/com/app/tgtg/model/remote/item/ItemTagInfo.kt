package com.app.tgtg.model.remote.item

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A label shown on an item card; id names the kind (for example "X_ITEMS_LEFT" or
 * "DYNAMIC_PRICE"), longText is the optional banner text on the item screen.
 */
@Serializable
@Parcelize
data class ItemTagInfo(
    val id: String,
    @SerialName("short_text") val shortText: String,
    @SerialName("long_text") val longText: String? = null,
) : Parcelable
