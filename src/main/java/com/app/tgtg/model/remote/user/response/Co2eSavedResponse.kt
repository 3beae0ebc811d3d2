package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * CO2e the user avoided, in kilograms.
 */
@Serializable
data class Co2eSavedResponse(
    @SerialName("co2e_saved") val co2eSaved: Double = 0.0,
    @SerialName("magic_bag_count") val magicBagCount: Int = 0,
)
