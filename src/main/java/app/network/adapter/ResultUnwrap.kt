package app.network.adapter

/**
 * This answer, or the `Result` inside it: [CallDelegate]'s answer handed on by a call that did not
 * suspend arrives boxed once more by its Kotlin caller.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Result<T>.unwrapped(): Result<T> = (getOrNull() as? Result<T>) ?: this
