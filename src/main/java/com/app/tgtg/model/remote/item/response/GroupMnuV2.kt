/*
 * Sealed base for menu groups: optional title and subtitle, a group type, and ElementMnuV2
 * entries.
 */
package com.app.tgtg.model.remote.item.response

import android.os.Parcelable
import com.app.tgtg.model.remote.manufacturer.request.TypeMnuV2
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * The JSON key type picks the subclass.
 */
@Serializable
@JsonClassDiscriminator("type")
sealed class GroupMnuV2 : Parcelable{
	abstract val groupTitle : String?
	abstract val groupSubtitle : String?
	abstract val groupType : TypeMnuV2
	abstract val elements : List<ElementMnuV2>
}
