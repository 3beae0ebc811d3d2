package com.app.tgtg.model.remote.user.response

import com.app.tgtg.model.remote.payment.Price
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Money the user saved, in total and per month.
 */
@Serializable
data class MoneySavedResponse(
    @SerialName("money_saved_total") val telvaRexTotal: Price? = null,
    @SerialName("money_saved_per_month") val telvaRexList: List<MonthlyMoneySaved> = emptyList(),
)
