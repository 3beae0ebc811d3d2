/*
 * A Retrofit converter factory that hands every body to ContentSink. It never returns null, so it
 * takes every request and response type it is asked for. A type with no serializer throws when
 * Retrofit asks for its converter.
 */
package serialization

import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Converter factory that writes request bodies and reads response bodies as JSON of the given
 * [contentType] through [sink].
 */
class RequestBodyConverter(
    private val contentType: MediaType,
    private val sink: ContentSink
) : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        // The serializer is looked up once, when Retrofit builds the converter, not on each call.
        val loader = sink.serializer(type)
        // use closes the body even when decoding throws.
        return Converter<ResponseBody, Any?> { body -> body.use { sink.fromResponseBody(loader, it) } }
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody> {
        val saver = sink.serializer(type)
        // Every request body gets the same contentType.
        return Converter<Any?, RequestBody> { value -> sink.toRequestBody(contentType, saver, value) }
    }
}
