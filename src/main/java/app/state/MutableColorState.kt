package app.state

/** Compose's state holder under the name its untyped users (order screen callbacks) give it. */
typealias MutableColorState = androidx.compose.runtime.MutableState<Any?>
