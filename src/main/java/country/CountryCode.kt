package country

import kotlinx.serialization.Serializable

/**
 * An ISO 3166 alpha-2 country code such as "DK"; travels in JSON as the bare code.
 */
@Serializable
@JvmInline
value class CountryCode(val code: String) {
    override fun toString() = code
}
