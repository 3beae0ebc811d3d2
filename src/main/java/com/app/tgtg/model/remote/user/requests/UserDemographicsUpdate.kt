/*
 * Describes a user demographics update as a kotlinx.serialization request body, mapping each
 * property to a snake_case JSON key; skip flags sit beside values for food preferences, gender,
 * birth date and home and work postal codes, plus one flag for the collection flow.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so callers set only what they need; whether unset fields appear in
 * the JSON depends on the Json instance's encodeDefaults and explicitNulls settings.
 */
@Serializable
data class UserDemographicsUpdate(
    @SerialName("skip_food_preferences")
    val skipFoodPreferences: Boolean? = null,
    @SerialName("skip_gender")
    val skipGender: Boolean? = null,
    @SerialName("skip_date_of_birth")
    val skipDateOfBirth: Boolean? = null,
    @SerialName("skip_postal_code_home")
    val skipPostalCodeHome: Boolean? = null,
    @SerialName("skip_postal_code_work")
    val skipPostalCodeWork: Boolean? = null,
    @SerialName("skip_collection_flow")
    val skipCollectionFlow: Boolean? = null,
    @SerialName("food_preferences")
    val foodPreferences: DietaryPreferences? = null,
    @SerialName("gender")
    val gender: UserGender? = null,
    @SerialName("date_of_birth")
    val dateOfBirth: String? = null,
    @SerialName("postal_code_home")
    val postalCodeHome: String? = null,
    @SerialName("postal_code_work")
    val postalCodeWork: String? = null
)
