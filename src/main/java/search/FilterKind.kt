package search

/** Kinds of entries in the filter sheet. */
enum class FilterKind {
    SORT,
    DIET,
    CATEGORY,
    PICKUP_TIME,
}
