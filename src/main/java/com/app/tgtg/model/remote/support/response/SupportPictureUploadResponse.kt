package com.app.tgtg.model.remote.support.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Ids of the uploaded support pictures.
 */
@Serializable
data class SupportPictureUploadResponse(
    @SerialName("file_ids") val fileIds: List<String> = emptyList(),
)
