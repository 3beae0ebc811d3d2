package app.serialization.builders

/** A serializer whose descriptor is built lazily, with the annotations its class carries. */
interface SerialContext {
    val annotations: List<Annotation>
}
