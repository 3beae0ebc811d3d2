package com.app.tgtg.model.remote.item

import android.os.Parcelable
import com.app.tgtg.model.remote.item.response.BasicItem
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A store as shown on item cards and the store screen; the store call also fills description and
 * items. Parcelable so it can travel in an Intent.
 */
@Serializable
@Parcelize
data class StoreInformation(
    @SerialName("store_id") val storeId: String? = null,
    @SerialName("store_name") val storeName: String? = null,
    val branch: String? = null,
    @SerialName("store_name_and_branch") val storeNameAndBranch: String? = null,
    @SerialName("cover_picture") val coverImage: Picture = Picture(),
    @SerialName("logo_picture") val logoPicture: Picture = Picture(),
    @SerialName("store_location") val storeLocation: StoreLocation = StoreLocation(),
    val website: String? = null,
    val distance: Double = 0.0,
    @SerialName("we_care") val weCare: Boolean? = null,
    @SerialName("is_manufacturer") val isManufacturer: Boolean = false,
    val description: String? = null,
    val items: List<BasicItem>? = null,
) : Parcelable
