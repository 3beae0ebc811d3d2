package filter

/** Item categories a browse filter can allow. */
enum class FilterGroup {
    MEALS,
    BAKED_GOODS,
    GROCERIES,
    OTHER,
}
