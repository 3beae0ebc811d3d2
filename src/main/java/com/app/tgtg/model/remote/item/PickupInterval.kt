package com.app.tgtg.model.remote.item

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Collection window as ISO-8601 timestamps; both ends are null when no window is set. Equality
 * compares all fields, which the order code uses to notice a moved window.
 */
@Serializable
@Parcelize
data class PickupInterval(
    @SerialName("start") val intervalStart: String? = null,
    @SerialName("end") val intervalEnd: String? = null,
    @SerialName("pickup_window_start_second") val pickupWindowStartSecond: Int? = null,
) : Parcelable
