package app.util

/** Receives the end of an animation; usable wherever an end callback function is expected. */
interface EventListener<T> : (T) -> Unit {
    fun onAnimationEnd(value: T)

    override fun invoke(p1: T) = onAnimationEnd(p1)
}
