/*
 * Describes one address form field as sent by the server: its field name, whether it is required,
 * a length limit, a regex and a keyboard type.
 */
package com.app.tgtg.model.remote

import android.os.Parcelable
import com.app.tgtg.model.remote.user.response.AddressField
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a key missing from the JSON decodes as null instead of
 * failing.
 */
@Serializable
@Parcelize
data class AddressFieldSpec(
    @SerialName("field") var fieldName: AddressField? = null,
    var required: Boolean? = null,
    @SerialName("max_length") var maxLength: Int? = null,
    var regex: String? = null,
    @SerialName("keyboard_type") var keyboardType: ServerKeyboardTypes? = null
) : Parcelable
