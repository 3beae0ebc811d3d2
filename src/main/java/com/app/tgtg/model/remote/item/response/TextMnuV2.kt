package com.app.tgtg.model.remote.item.response

import android.os.Parcelable
import com.app.tgtg.model.remote.manufacturer.request.AdapterItemType
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A block of text of the feed (how parcels are sent), with an optional title. Picked when the discriminator equals "PARCEL_TEXT".
 */
@Serializable
@Parcelize
@SerialName("PARCEL_TEXT")
data class TextMnuV2(
	val title : String? = null,
	val text : String? = null,
	@SerialName("type")
	override val elementType : AdapterItemType? = AdapterItemType.PARCEL_TEXT
) : ElementMnuV2(), Parcelable
