/*
 * Holds a delivery address with its recipient's contact data, exchanged with the server as JSON.
 * valueOf reads one field by its AddressField name, so code driven by the server's field rules can
 * check each field. Parcelling writes the whole object as one JSON string, which CREATOR decodes
 * back.
 */
package com.app.tgtg.model.remote.user.requests

import android.os.Parcel
import android.os.Parcelable
import app.navigation.AddressType
import com.app.tgtg.model.remote.user.response.AddressField
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * A postal address with the contact data of its recipient. Parcelled as its JSON form.
 */
@Serializable
data class UserAddress(
    val name: String? = null,
    val email: String? = null,
    @SerialName("phone_country_code") val phoneCountryCode: String? = null,
    val phone: String? = null,
    @SerialName("address1") val address1: String? = null,
    @SerialName("address2") val address2: String? = null,
    val city: String? = null,
    val state: String? = null,
    @SerialName("postal_code") val postalCode: String? = null,
    val country: String? = null,
    @SerialName("street_name") val streetName: String? = null,
    @SerialName("house_number") val houseNumber: String? = null,
    @SerialName("house_number_addition") val houseNumberAddition: String? = null,
    @SerialName("user_address_type") val userAddressType: AddressType? = null,
    @SerialName("ignored_warning") val ignoredWarning: String? = null,
) : Parcelable {
    /** The value of [field] in this address. */
    fun valueOf(field: AddressField): String? = when (field) {
        // The when has no else and names every AddressField constant, so adding a constant to
        // AddressField fails to compile until it is mapped here.
        AddressField.NAME -> name
        AddressField.EMAIL -> email
        AddressField.PHONE_COUNTRY_CODE -> phoneCountryCode
        AddressField.PHONE_NUMBER -> phone
        AddressField.ADDRESS_LINE1 -> address1
        AddressField.ADDRESS_LINE2 -> address2
        AddressField.STREET_NAME -> streetName
        AddressField.HOUSE_NUMBER -> houseNumber
        AddressField.HOUSE_NUMBER_ADDITION -> houseNumberAddition
        AddressField.CITY -> city
        AddressField.STATE -> state
        AddressField.POSTAL_CODE -> postalCode
        AddressField.COUNTRY_CODE -> country
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The full JSON text goes into the parcel, so every field, userAddressType included,
        // travels with no per-field write order to keep in step with createFromParcel.
        dest.writeString(Json.encodeToString(serializer(), this))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserAddress> = object : Parcelable.Creator<UserAddress> {
            // Reads back the single string writeToParcel wrote; a null string there throws at the
            // !! before any decoding.
            override fun createFromParcel(source: Parcel): UserAddress =
                Json.decodeFromString(serializer(), source.readString()!!)

            override fun newArray(size: Int): Array<UserAddress?> = arrayOfNulls(size)
        }
    }
}
