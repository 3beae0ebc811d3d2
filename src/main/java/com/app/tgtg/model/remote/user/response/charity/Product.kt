package com.app.tgtg.model.remote.user.response.charity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * One product of a donation and how many units it holds.
 */
@Serializable
@Parcelize
data class Product(
    val name: String? = null,
    val quantity: Int = 0,
) : Parcelable
