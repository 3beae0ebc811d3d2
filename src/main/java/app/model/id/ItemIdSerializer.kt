package app.model.id

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Writes an [ItemId] as its bare id string and reads it back the same way.
 */
object ItemIdSerializer : KSerializer<ItemId> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("app.model.id.ItemId", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: ItemId) {
        encoder.encodeString(value.value)
    }

    override fun deserialize(decoder: Decoder): ItemId = ItemId(decoder.decodeString())
}
