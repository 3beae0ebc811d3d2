package com.app.tgtg.model.remote.user.response

import com.app.tgtg.model.remote.payment.Price
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Money saved in one month: what the bags cost, what they were worth and how many were bought.
 */
@Serializable
data class MonthlyMoneySaved(
    val year: Int,
    val month: Int,
    @SerialName("money_spent") val moneySpent: Price? = null,
    @SerialName("original_price") val originalPrice: Price? = null,
    @SerialName("money_saved") val telvaRex: Price? = null,
    @SerialName("magic_bag_count") val magicBagCount: Int = 0,
)
