package com.app.tgtg.model.remote.item.response

import android.os.Parcelable
import com.app.tgtg.model.remote.manufacturer.request.AdapterItemType
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The card that opens the shop's about page. Picked when the discriminator equals "MANUFACTURER_STORY_CARD".
 */
@Serializable
@Parcelize
@SerialName("MANUFACTURER_STORY_CARD")
data class InfoMnuV2(
	val title : String? = null,
	@SerialName("type")
	override val elementType : AdapterItemType? = AdapterItemType.MANUFACTURER_STORY_CARD
) : ElementMnuV2(), Parcelable
