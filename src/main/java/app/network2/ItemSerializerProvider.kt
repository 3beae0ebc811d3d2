/*
 * Default deserializer provider that returns the Item serializer for any class name, including
 * null or unrecognised names.
 */
package app.network2

import com.app.tgtg.model.remote.item.response.Item
import kotlinx.serialization.KSerializer

class ItemSerializerProvider : (String?) -> KSerializer<Item> {
    override fun invoke(className: String?): KSerializer<Item> {
        return Item.Companion.serializer()
    }

    companion object {
        @JvmField
        val DEFAULT_PROVIDER = ItemSerializerProvider()
    }

}
