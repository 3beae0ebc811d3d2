package com.app.tgtg.model.remote.item.response

import android.os.Parcelable
import com.app.tgtg.model.remote.manufacturer.request.AdapterItemType
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A carousel of item cards. Picked when the discriminator equals "ITEM_CARDS_CAROUSEL".
 */
@Serializable
@Parcelize
@SerialName("ITEM_CARDS_CAROUSEL")
data class ItemCarouselMnuV2(
	val title : String? = null,
	val items : List<BaseItemMnuV2> = emptyList(),
	@SerialName("type")
	override val elementType : AdapterItemType? = AdapterItemType.ITEM_CARDS_CAROUSEL
) : ElementMnuV2(), Parcelable
