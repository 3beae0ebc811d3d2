/*
 * Converts ProviderType to and from a bare JSON string instead of an object. Encoding writes the
 * enum's value property, and decoding matches the incoming text against known names.
 */
package com.app.tgtg.model.remote.order.response

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ProviderTypeSerializer : KSerializer<ProviderType> {
    /**
     * Declares the wire form as a STRING primitive, so formats expect one scalar string value.
     */
    override val descriptor: SerialDescriptor
        get() = PrimitiveSerialDescriptor("kotlinx.serialization.LongAsStringSerializer", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: ProviderType) {
        encoder.encodeString(value.value)
    }

    override fun deserialize(decoder: Decoder): ProviderType {
        // Only these two exact, case-sensitive strings map to real providers; any other text, such
        // as "adyen", becomes UNKNOWN rather than throwing.
        return when (decoder.decodeString()) {
            "adyenSavedPaymentMethod" -> ProviderType.ADYEN_SAVED_PAYMENT
            "adyenPaymentMethod" -> ProviderType.ADYEN_PAYMENT_METHOD
            else -> ProviderType.UNKNOWN
        }
    }
}
