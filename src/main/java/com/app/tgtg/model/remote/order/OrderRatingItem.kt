package com.app.tgtg.model.remote.order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the rate call. The survey fields stay null when the screen did not ask them.
 */
@Serializable
data class OrderRatingItem(
    @SerialName("overall_rating") val overallRating: Rating,
    @SerialName("content_rating") val contentRating: Rating? = null,
    @SerialName("service_rating") val serviceRating: Rating? = null,
    @SerialName("positive_feedback") val positiveFeedback: List<String>? = null,
    @SerialName("comment") val comment: String? = null,
    @SerialName("shopped_here_before") val shoppedHereBefore: Boolean? = null,
    @SerialName("bought_anything_else") val boughtAnythingElse: Boolean? = null,
    @SerialName("how_much_spent") val howMuchSpent: String? = null,
    @SerialName("went_for_surprise_bag") val wentForSurpriseBag: Boolean? = null,
    val nps: NpsRating? = null,
)
