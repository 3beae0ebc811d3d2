/*
 * Parcels a badge collection as one JSON string holding its title and its badges, nested Badge
 * entries included, and decodes it back with the same serializer.
 */
package com.app.tgtg.model.remote.badge

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * A titled group of badges. Parcelled as its JSON form.
 */
@Serializable
data class BadgeCollection(
    val title: String? = null,
    val badges: List<Badge> = emptyList(),
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(Json.encodeToString(serializer(), this))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BadgeCollection> = object : Parcelable.Creator<BadgeCollection> {
            // A parcel holding a null string throws at the non-null assertion instead of returning
            // a collection.
            override fun createFromParcel(source: Parcel): BadgeCollection =
                Json.decodeFromString(serializer(), source.readString()!!)

            override fun newArray(size: Int): Array<BadgeCollection?> = arrayOfNulls(size)
        }
    }
}
