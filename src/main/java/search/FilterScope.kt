package search

/** Where a filter entry applies. */
enum class FilterScope {
    LIST,
    MAP,
    ALL,
}
