/*
 * Encodes and decodes HTTP bodies as JSON text with one shared Json format. Each method reads
 * format.value, so the format is built on the first of these calls. The serializer looked up for a
 * reflected Type feeds both directions.
 */
package serialization

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import java.lang.reflect.Type

/**
 * Reads and writes HTTP bodies as JSON text with the API's [Json] format, built on first use.
 */
class ContentSink(private val format: Lazy<Json>) {

    /**
     * The cast lets any value pass. The lookup throws when the module has no serializer for the
     * type.
     */
    @Suppress("UNCHECKED_CAST")
    fun serializer(type: Type): KSerializer<Any?> = format.value.serializersModule.serializer(type) as KSerializer<Any?>

    /**
     * The whole body is read into one string before decoding.
     */
    fun <T> fromResponseBody(loader: DeserializationStrategy<T>, body: ResponseBody): T =
        format.value.decodeFromString(loader, body.string())

    fun <T> toRequestBody(contentType: MediaType, saver: SerializationStrategy<T>, value: T): RequestBody =
        format.value.encodeToString(saver, value).toRequestBody(contentType)
}
