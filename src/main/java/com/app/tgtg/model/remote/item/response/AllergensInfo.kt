package com.app.tgtg.model.remote.item.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Allergen notice of an item; url links to the full allergen list.
 */
@Serializable
@Parcelize
data class AllergensInfo(
    val title: String? = null,
    val description: String? = null,
    val url: String? = null,
) : Parcelable
