package com.app.tgtg.model.remote.item.response

import android.os.Parcelable
import com.app.tgtg.model.remote.manufacturer.request.AdapterItemType
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A carousel of category cards; picked when the discriminator equals "SMALL_CARDS_CAROUSEL".
 */
@Serializable
@Parcelize
@SerialName("SMALL_CARDS_CAROUSEL")
data class CategoryCarouselMnuV2(
	val title : String? = null,
	val cards : List<CategoryCard> = emptyList(),
	@SerialName("type")
	override val elementType : AdapterItemType?
) : ElementMnuV2(), Parcelable
