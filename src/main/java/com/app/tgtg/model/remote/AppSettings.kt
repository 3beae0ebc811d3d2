package com.app.tgtg.model.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * App-wide settings the backend sends at start-up: links shown in the app and feature switches.
 * The phone country code suggestion is read through a getter function.
 */
@Serializable
data class AppSettings(
    @SerialName("privacy_url") val privacyUrl: String? = null,
    @SerialName("terms_url") val termsUrl: String? = null,
    @SerialName("manufacturer_terms_url") val manufacturerTermsUrl: String? = null,
    @SerialName("instagram_url") val instagramUrl: String? = null,
    @SerialName("careers_url") val careersUrl: String? = null,
    @SerialName("blog_url") val blogUrl: String? = null,
    @SerialName("donation_terms_url") val donationTermsUrl: String? = null,
    @SerialName("user_referral_terms_url") val userReferralTermsUrl: String? = null,
    @SerialName("show_manufacturer_items") val showManufacturerItems: Boolean = false,
    @SerialName("is_manufacturer_supply_available") val isManufacturerSupplyAvailable: Boolean = false,
    @SerialName("phone_country_code_suggestion")
    private val phoneCountryCodeSuggestion: String? = null,
) {
    fun getPhoneCountryCodeSuggestion(): String? = phoneCountryCodeSuggestion
}
