package com.app.tgtg.model.remote.support.request

import country.CountryCode
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A request to customer support, about an order or a store recommendation.
 */
@Serializable
data class ConsumerSupportRequest(
    @SerialName("customer_name") val customerName: String? = null,
    @SerialName("customer_email") val customerEmail: String? = null,
    @SerialName("country_code") val countryCode: CountryCode? = null,
    val message: String? = null,
    @SerialName("order_id") val orderId: String? = null,
    @SerialName("is_recommendation") val isRecommendation: Boolean = false,
    @SerialName("file_ids") val fileIds: List<String>? = null,
)
