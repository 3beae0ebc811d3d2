package filter

/** How browse shows its results. */
enum class FilterMode {
    LIST,
    MAP,
}
