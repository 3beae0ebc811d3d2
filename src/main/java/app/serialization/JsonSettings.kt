/*
 * Makes kotlinx Json decoding skip keys the target class lacks.
 */
package app.serialization

import kotlinx.serialization.json.JsonBuilder

object JsonSettings : (JsonBuilder) -> Unit {
    override fun invoke(jsonBuilder: JsonBuilder) {
        jsonBuilder.ignoreUnknownKeys = true
    }

}
