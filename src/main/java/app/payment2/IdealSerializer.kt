/*
 * Converts Ideal to and from a structure with one required element, method, whose payment method
 * is encoded by a contextual serializer looked up in the serializers module. One shared array
 * holds that serializer, so childSerializers, deserialize and serialize all use the same lookup.
 * Decoding reads elements until the decoder reports done, records in bit 0 that method arrived,
 * and throws on any other index.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.payment2

@OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)
object IdealSerializer : kotlinx.serialization.internal.GeneratedSerializer<Ideal> {
	// The payment method is resolved contextually from the serializers module
	private val serializers: kotlin.Array<kotlinx.serialization.KSerializer<*>> = arrayOf(
		kotlinx.serialization.ContextualSerializer(com.adyen.checkout.components.core.PaymentMethod::class, null, emptyArray())
	)
	
	/**
	 * Created on first use and then reused, so every call sees the same descriptor with method at
	 * index 0.
	 */
	override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor by lazy {
		val result = 
			kotlinx.serialization.internal.PluginGeneratedSerialDescriptor(
				serialName="com.app.tgtg.activities.checkout.PaymentProviderAndOperations.Adyen.Ideal", 
				generatedSerializer=this, 
				elementsCount=1
			)
		
		
		result.addElement(name="method", isOptional=false)
		
		
		
		result
	}
	
	override fun childSerializers(): kotlin.Array<kotlinx.serialization.KSerializer<*>> {
		return arrayOf(
			serializers[0]
		)
	}
	
	override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): Ideal {
		val serialDescriptor = descriptor
		var localVar_method: com.adyen.checkout.components.core.PaymentMethod? = null
		var bitField0: Int = 0
		val inputComposite = decoder.beginStructure(descriptor = serialDescriptor)
		
		var endOfLoop = false
		
		while (endOfLoop == false) {
			val index = inputComposite.decodeElementIndex(descriptor=serialDescriptor)
			
			when (index) {
				
				0 -> {
					
					// The cast restores the PaymentMethod type that the star-projected array
					// loses.
					localVar_method = inputComposite.decodeSerializableElement(descriptor=serialDescriptor, index=index, deserializer=serializers[index] as kotlinx.serialization.DeserializationStrategy<com.adyen.checkout.components.core.PaymentMethod>, previousValue=localVar_method)
					
					bitField0 = bitField0 or (1 shl 0)
				}
				kotlinx.serialization.encoding.CompositeDecoder.DECODE_DONE -> {
					endOfLoop = true
				}
				else -> throw kotlinx.serialization.UnknownFieldException(index)
				
			}
		}
		
		inputComposite.endStructure(descriptor = serialDescriptor)
		// Because this check throws when method never arrived, the non-null assertion below cannot
		// fail on a missing key.
		if ((bitField0 and 0x0000001) != 0x0000001) throw kotlinx.serialization.MissingFieldException(missingField="method", serialName=serialDescriptor.serialName)
		
		return Ideal(method=localVar_method!!)
	}
	
	override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: Ideal) {
		val serialDescriptor = descriptor
		val outputComposite = encoder.beginStructure(descriptor=serialDescriptor)
		
		// Index 0 must match the method element declared in the descriptor.
		outputComposite.encodeSerializableElement(descriptor=serialDescriptor, index=0, serializer=serializers[0] as kotlinx.serialization.SerializationStrategy<com.adyen.checkout.components.core.PaymentMethod>, value=value.method)
		
		outputComposite.endStructure(descriptor = serialDescriptor)
	}
	
	override fun typeParametersSerializers(): kotlin.Array<kotlinx.serialization.KSerializer<*>> {
		// Ideal has no type parameters.
		return kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
	}
	
	
	
	// ---- pay2
	/** This serializer, under the name the Java holder (UserAbortSerializerHolder) reads. */
	@JvmField
	val instance: kotlinx.serialization.KSerializer<Ideal> = this
}
