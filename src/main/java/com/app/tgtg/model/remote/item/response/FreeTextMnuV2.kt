/*
 * Free-text menu element; the tag FREE_TEXT marks this subclass when ElementMnuV2 is decoded
 * polymorphically.
 */
package com.app.tgtg.model.remote.item.response

import android.os.Parcelable
import com.app.tgtg.model.remote.manufacturer.request.AdapterItemType
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
@SerialName("FREE_TEXT")
data class FreeTextMnuV2(
	val text : String?,
	@SerialName("type")
	override val elementType : AdapterItemType?
) : ElementMnuV2(), Parcelable
