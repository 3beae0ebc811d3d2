package app.target

/**
 * Receives an action picked by a kind number.
 */
fun interface ActionTarget {
    fun onAction(kind: Int)
}
