package com.app.tgtg.model.remote.specialrewards

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A reward a store grants; status is the name of a reward status, dates are ISO-8601.
 */
@Serializable
@Parcelize
data class SpecialReward(
    val id: String,
    val status: String,
    @SerialName("expiration_date") val expirationDate: String? = null,
    @SerialName("redeem_date") val redeemDate: String? = null,
    @SerialName("store_name") val storeName: String? = null,
    @SerialName("store_logo_url") val storeLogoUrl: String? = null,
    @SerialName("store_address") val storeAddress: String? = null,
    @SerialName("terms_url") val termsUrl: String? = null,
    @SerialName("reward_full_text") val rewardFullText: String? = null,
    @SerialName("reward_text_first_part") val rewardTextFirstPart: String? = null,
    @SerialName("reward_text_second_part") val rewardTextSecondPart: String? = null,
) : Parcelable
