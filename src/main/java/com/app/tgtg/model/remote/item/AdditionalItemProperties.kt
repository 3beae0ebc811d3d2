package com.app.tgtg.model.remote.item

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Extra data of a donation; attachmentUrl is a document the charity can download.
 */
@Serializable
@Parcelize
data class AdditionalItemProperties(
    @SerialName("attachment_url") val attachmentUrl: String? = null,
) : Parcelable
