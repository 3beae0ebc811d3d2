package com.app.tgtg.model.remote.user.response.charity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * One product of a donation, how many units it holds, their measurement and the product's logo.
 */
@Serializable
@Parcelize
data class Product(
    val name: String = "",
    val quantity: Int = 0,
    val measurement: String? = null,
    val logo: String? = null,
) : Parcelable
