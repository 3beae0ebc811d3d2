/*
 * Lets a badge pass through a Parcel as one JSON string, written and read with the same generated
 * serializer, so the parcelled form follows the serial names above.
 */
package com.app.tgtg.model.remote.badge

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * A badge the user earned or can earn. Parcelled as its JSON form.
 */
@Serializable
data class Badge(
    @SerialName("badge_id") val badgeId: Int = 0,
    val name: String? = null,
    val description: String? = null,
    @SerialName("image_url") val imageUrl: String? = null,
    @SerialName("animation_url") val animationUrl: String? = null,
    @SerialName("achieved_at_utc") val achievedAtUtc: String? = null,
    val progress: BadgeProgress? = null,
    @SerialName("badge_user_status") val badgeUserStatus: BadgeUserStatus? = null,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes exactly one string, and createFromParcel reads exactly one, so both sides must
        // change together or unparcelling misreads the data.
        dest.writeString(Json.encodeToString(serializer(), this))
    }

    companion object {
        /**
         * Makes CREATOR a static field, where Android's Parcelable machinery looks it up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Badge> = object : Parcelable.Creator<Badge> {
            override fun createFromParcel(source: Parcel): Badge =
                Json.decodeFromString(serializer(), source.readString()!!)

            override fun newArray(size: Int): Array<Badge?> = arrayOfNulls(size)
        }
    }
}
