package com.app.tgtg.model.remote.mystore.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Where a store owner signs up.
 */
@Serializable
data class MyStoreOnboardingSettingsResponse(
    @SerialName("my_store_onboarding_url") val myStoreOnboardingUrl: String? = null,
)
