package com.app.tgtg.model.remote.item.response

import android.os.Parcelable
import com.app.tgtg.model.remote.manufacturer.request.AdapterItemType
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A feed element holding a single item; picked when the discriminator equals "ITEM".
 */
@Serializable
@Parcelize
@SerialName("ITEM")
data class ItemMnuV2(
	val item : BaseItemMnuV2,
	@SerialName("type")
	override val elementType : AdapterItemType?
) : ElementMnuV2(), Parcelable
