package app.serialization.builders

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

/**
 * Fills the descriptor of [context]'s serializer; [kind] selects the form. Kind 1 is an object:
 * no elements, only the class annotations.
 */
class SerialBuilder(
    private val context: SerialContext,
    private val kind: Int,
) : (ClassSerialDescriptorBuilder) -> Unit {
    override fun invoke(builder: ClassSerialDescriptorBuilder) {
        builder.annotations = context.annotations
    }
}
