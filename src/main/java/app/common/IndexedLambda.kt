package app.common

import app.network2.NetworkFactory
import kotlinx.serialization.json.Json

/**
 * Lazily run builder of the network layer; index 27 builds the JSON format of the API: the
 * factory's polymorphic item module, unknown keys ignored, nulls left out of requests.
 */
class IndexedLambda(private val factory: NetworkFactory, private val index: Int) : () -> Json {
    override fun invoke(): Json = Json {
        serializersModule = factory.serializersModule
        ignoreUnknownKeys = true
        coerceInputValues = true
        explicitNulls = false
        encodeDefaults = true
    }
}
