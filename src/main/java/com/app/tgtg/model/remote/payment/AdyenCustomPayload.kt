/*
 * Payment payload model whose type is "scheme" unless given; @Required forces it to be encoded
 * even at its default.
 */
package com.app.tgtg.model.remote.payment

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class AdyenCustomPayload(
    @Required
    @SerialName("type")
    val type: String = "scheme",
    @SerialName("storedPaymentMethodId")
    val storedPaymentMethodId: String?
) {
    /**
     * Because storedPaymentMethodId has no default, it is always encoded, including when null.
     */
    fun toJson(): String = Json.encodeToString(serializer(), this)
}
