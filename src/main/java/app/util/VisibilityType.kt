package app.util

/** Which extent of a view the visibility threshold is measured on. */
enum class VisibilityType {
    WIDTH,
    HEIGHT,
    AREA,
}
