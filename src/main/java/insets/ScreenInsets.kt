package insets

/** The system bar insets of a screen in pixels; null while not known yet. */
data class ScreenInsets(
    val top: Int? = null,
    val bottom: Int? = null,
)
