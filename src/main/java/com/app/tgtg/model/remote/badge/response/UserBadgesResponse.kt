/*
 * Carries a user's latest badge and badge groups between JSON and Android parcels. The kotlinx
 * serializer handles JSON, while writeToParcel and CREATOR must use the same field order: a
 * presence flag and the optional latest badge, then a count followed by each collection.
 */
package com.app.tgtg.model.remote.badge.response

import android.os.Parcel
import android.os.Parcelable
import com.app.tgtg.model.remote.badge.Badge
import com.app.tgtg.model.remote.badge.BadgeCollection
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class UserBadgesResponse(
    @SerialName("latest_badge")
    var latestBadge: Badge? = null,

    @SerialName("mobile_user_badge_groups")
    var badgeCollections: List<BadgeCollection> = arrayListOf()
) : Parcelable {
    fun toJson(): String = Json.encodeToString(serializer(), this)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserBadgesResponse> =
            object : Parcelable.Creator<UserBadgesResponse> {
                override fun createFromParcel(source: Parcel): UserBadgesResponse =
                    UserBadgesResponse(
                        latestBadge = if (source.readInt() == 0) null else Badge.CREATOR.createFromParcel(
                            source
                        ),
                        badgeCollections = mutableListOf<BadgeCollection>()
                            .apply { repeat(source.readInt()) { add(BadgeCollection.CREATOR.createFromParcel(source)) } }
                    )

                override fun newArray(size: Int): Array<UserBadgesResponse?> = arrayOfNulls(size)
            }
        // Decoding skips unknown keys, so extra fields in the payload don't make fromJson fail;
        // toJson uses the default Json instead.
        private val json = Json {
            ignoreUnknownKeys = true
        }

        @JvmStatic
        fun fromJson(s: String): UserBadgesResponse =
            json.decodeFromString(serializer(), s)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) =
        with(dest) {
            if (latestBadge == null) writeInt(0)
            else {
                writeInt(1)
                latestBadge?.writeToParcel(this, flags)
            }
            // This count tells createFromParcel how many collections to read; an empty list writes
            // 0 with nothing after it.
            writeInt(badgeCollections.size)
            badgeCollections.forEach { it.writeToParcel(dest, flags) }
            Unit
        }

    override fun describeContents() = 0
}
