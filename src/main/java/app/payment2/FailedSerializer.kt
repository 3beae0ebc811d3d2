/*
 * Converts MessageOutcome to and from a structure with one nullable string element, reason, which
 * maps to the message property. The descriptor is built once on first use and shared by
 * deserialize and serialize, so both agree on the serial name and on element index 0. Decoding
 * reads elements until the decoder reports done and rejects any other index with
 * UnknownFieldException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.payment2

import kotlinx.serialization.builtins.nullable

/**
 * Hand-written serializer for MessageOutcome that follows the plugin-generated layout.
 */
@OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)
object FailedSerializer : kotlinx.serialization.internal.GeneratedSerializer<MessageOutcome> {
	override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor by lazy {
		val result = 
			kotlinx.serialization.internal.PluginGeneratedSerialDescriptor(
				serialName="com.app.tgtg.activities.checkout.PaymentProviderAndOperations.Fail.Failed", 
				generatedSerializer=this, 
				elementsCount=1
			)
		
		
		result.addElement(name="reason", isOptional=false)
		
		
		
		result
	}
	
	override fun childSerializers(): kotlin.Array<kotlinx.serialization.KSerializer<*>> {
		// Index 0 is a nullable string, the same serializer that deserialize and serialize use for
		// reason.
		return arrayOf(
			kotlinx.serialization.internal.StringSerializer.nullable
		)
	}
	
	override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): MessageOutcome {
		val serialDescriptor = descriptor
		
		var localVar_reason: String? = null
		// Bit 0 is set when reason is read, so an explicit null still counts as present for the
		// check after endStructure.
		var bitField0: Int = 0
		val inputComposite = decoder.beginStructure(descriptor = serialDescriptor)
		
		var endOfLoop = false
		
		while (endOfLoop == false) {
			val index = inputComposite.decodeElementIndex(descriptor=serialDescriptor)
			
			when (index) {
				
				0 -> {
					
					localVar_reason = inputComposite.decodeNullableSerializableElement(descriptor=serialDescriptor, index=index, deserializer=kotlinx.serialization.internal.StringSerializer, previousValue=localVar_reason)
					
					bitField0 = bitField0 or (1 shl 0)
				}
				kotlinx.serialization.encoding.CompositeDecoder.DECODE_DONE -> {
					endOfLoop = true
				}
				else -> throw kotlinx.serialization.UnknownFieldException(index)
				
			}
		}
		
		// The structure is closed before validation, so a missing reason is reported only after
		// all input has been consumed.
		inputComposite.endStructure(descriptor = serialDescriptor)
		// "reason" is required, even though its value may be null
		if ((bitField0 and 0x0000001) != 0x0000001) throw kotlinx.serialization.MissingFieldException(missingField="reason", serialName=serialDescriptor.serialName)
		
		return MessageOutcome(localVar_reason)
	}
	
	override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: MessageOutcome) {
		val serialDescriptor = descriptor
		
		val outputComposite = encoder.beginStructure(descriptor=serialDescriptor)
		
		// Writes message as reason at index 0 and passes a null message to the encoder unchanged.
		outputComposite.encodeNullableSerializableElement(descriptor=serialDescriptor, index=0, serializer=kotlinx.serialization.internal.StringSerializer, value=value.message)
		
		outputComposite.endStructure(descriptor = serialDescriptor)
	}
	
	override fun typeParametersSerializers(): kotlin.Array<kotlinx.serialization.KSerializer<*>> {
		// MessageOutcome takes no type parameters.
		return kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
	}
	
	
	
}
