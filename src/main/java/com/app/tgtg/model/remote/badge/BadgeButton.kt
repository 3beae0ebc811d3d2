package com.app.tgtg.model.remote.badge

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized name differs from property: JSON key "user_badge_call_to_action_enum" maps to
 * destination, so renaming the property is safe but the key is not.
 */
@Serializable
@Parcelize
data class BadgeButton(
    @SerialName("title")
    var title: String,

    @SerialName("user_badge_call_to_action_enum")
    var destination: String
) : Parcelable {

    // Throws if the raw destination is not a known BadgeCTADestination name
    val ctaDestination: BadgeCTADestination
        get() = BadgeCTADestination.valueOf(destination)
}
