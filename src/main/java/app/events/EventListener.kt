package app.events

/**
 * Receives one value, such as the item of a tapped row.
 */
fun interface EventListener {
    fun accept(value: Any?)
}
