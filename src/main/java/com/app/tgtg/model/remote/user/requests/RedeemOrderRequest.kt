package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the redeem call. isOffline marks a redeem done without network and synced later;
 * scaCode is the store's confirmation code when the store shows one.
 */
@Serializable
data class RedeemOrderRequest(
    @SerialName("sca_code") val scaCode: String? = null,
    @SerialName("is_offline") val isOffline: Boolean = false,
    @SerialName("offline_redeem_count") val offlineRedeemCount: Int? = null,
    @SerialName("redeemed_at") val redeemedAt: String? = null,
)
