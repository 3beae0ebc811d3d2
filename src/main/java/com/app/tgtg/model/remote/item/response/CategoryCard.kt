package com.app.tgtg.model.remote.item.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * One category tile of a small-cards carousel.
 */
@Serializable
@Parcelize
data class CategoryCard(
	val id : String,
	val title : String? = null,
) : Parcelable
