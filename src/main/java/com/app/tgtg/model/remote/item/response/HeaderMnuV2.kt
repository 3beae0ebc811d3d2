package com.app.tgtg.model.remote.item.response

import android.os.Parcelable
import com.app.tgtg.model.remote.manufacturer.request.AdapterItemType
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A group header of the feed, its title and subtitle. Picked when the discriminator equals "ELEMENT_HEADER".
 */
@Serializable
@Parcelize
@SerialName("ELEMENT_HEADER")
data class HeaderMnuV2(
	val text : String? = null,
	val subtext : String? = null,
	@SerialName("type")
	override val elementType : AdapterItemType? = AdapterItemType.ELEMENT_HEADER
) : ElementMnuV2(), Parcelable
