package com.app.tgtg.model.remote.item.response

import android.os.Parcelable
import com.app.tgtg.model.remote.item.Picture
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** What a feed card shows of a manufacturer item beyond its price: its brand. */
@Serializable
@Parcelize
data class ManufacturerItemProperties(
    val brand: ItemBrand? = null,
) : Parcelable

/** A brand of manufacturer items: its name and logo. */
@Serializable
@Parcelize
data class ItemBrand(
    @SerialName("name") val brandName: String? = null,
    @SerialName("logo") val brandLogo: Picture? = null,
) : Parcelable
