package com.app.tgtg.model.remote.profile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * CO2e the user avoided, as the profile page shows it.
 */
@Serializable
data class ProfilePageCO2Saved(
    @SerialName("co2e_saved") val co2eSaved: Double = 0.0,
)
