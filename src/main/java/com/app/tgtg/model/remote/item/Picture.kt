package com.app.tgtg.model.remote.item

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An image held by the backend; currentUrl is null when no image is set.
 */
@Serializable
@Parcelize
data class Picture(
    @SerialName("current_url") val currentUrl: String? = null,
    @SerialName("picture_id") val pictureId: String? = null,
) : Parcelable {
    @JvmName("currentUrlOf")
    fun getCurrentUrl(): String? = currentUrl
}
