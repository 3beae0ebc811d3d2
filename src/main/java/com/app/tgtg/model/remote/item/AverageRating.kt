package com.app.tgtg.model.remote.item

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Mean overall rating of an item and how many ratings it rests on.
 */
@Serializable
@Parcelize
data class AverageRating(
    @SerialName("average_overall_rating") val rating: Double = 0.0,
    @SerialName("rating_count") val ratingCount: Int = 0,
    @SerialName("month_count") val monthCount: Int = 0,
) : Parcelable
