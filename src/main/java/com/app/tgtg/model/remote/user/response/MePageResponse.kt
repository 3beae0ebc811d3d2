package com.app.tgtg.model.remote.user.response

import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.payment.Price
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Data of the profile tab.
 */
@Serializable
data class MePageResponse(
    val user: UserData? = null,
    @SerialName("money_saved") val moneySaved: Price? = null,
    @SerialName("co2e_saved") val co2eSaved: Double? = null,
)
