package app.state

/** Compose's state holder under the name the order screen's callbacks give it. */
typealias MutableColorState<T> = androidx.compose.runtime.MutableState<T>
