package filter

/** Pickup times a browse filter can allow. */
enum class FilterOption {
    PICKUP_TODAY,
    PICKUP_TOMORROW,
    PICKUP_LATER,
}
