package com.app.tgtg.model.remote.badge

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * How far the user is towards a badge, in the badge's own unit.
 */
@Serializable
@Parcelize
data class BadgeProgress(
    @SerialName("current_progress") val currentProgress: Int? = null,
    @SerialName("total_progress") val totalProgress: Int? = null,
) : Parcelable
