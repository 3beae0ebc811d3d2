/*
 * Outcome with a string payload; without SerialName it serializes under its fully qualified class
 * name.
 */
package app.payment2

import kotlinx.serialization.Serializable

@Serializable
class PayloadOperation(val payload: String) : Outcome()
