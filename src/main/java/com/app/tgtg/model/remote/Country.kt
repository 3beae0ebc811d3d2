package com.app.tgtg.model.remote

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A country the app supports; iso is the ISO 3166 alpha-2 code.
 */
@Serializable
@Parcelize
data class Country(
    val iso: String,
    val name: String? = null,
    @SerialName("phone_country_code") val phoneCountryCode: String? = null,
    @SerialName("privacy_url") val privacyUrl: String? = null,
    @SerialName("terms_url") val termsUrl: String? = null,
) : Parcelable {
    /** The country's name in the device language, from its ISO code. */
    val displayName: String
        get() = java.util.Locale("", iso).displayCountry
}
