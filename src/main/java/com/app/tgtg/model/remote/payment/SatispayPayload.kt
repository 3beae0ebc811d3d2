package com.app.tgtg.model.remote.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * Data to hand the payment over to the Satispay app. Parcelable so it can travel in a Bundle.
 */
@Serializable
@Parcelize
data class SatispayPayload(
    @SerialName("payment_id") val paymentId: String? = null,
    @SerialName("redirect_url") val redirectUrl: String? = null,
) : Parcelable {
    companion object {
        private val json = Json { ignoreUnknownKeys = true }

        /**
         * Null or blank text gives null.
         */
        @JvmStatic
        fun deserialize(payload: String?): SatispayPayload? =
            if (payload.isNullOrBlank()) null else json.decodeFromString(serializer(), payload)
    }
}
