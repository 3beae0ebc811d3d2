/*
 * Carries an optional title and a required id that can be passed as an Android Parcelable or
 * serialized with kotlinx.serialization.
 */
package com.app.tgtg.model.remote.manufacturer.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class ModularFeedNavigationHolder(
    val title: String?,
    val id: String,
) : Parcelable
