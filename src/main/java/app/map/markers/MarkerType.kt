package app.map.markers

/**
 * The kind of marker drawn at one map position: a cluster of items, one item (available or sold
 * out), several items of one store, several stores, or a point known only by its location.
 */
enum class MarkerType {
    CLUSTER,
    FULL_DETAIL,
    SOLD_OUT,
    MULTI_ITEMS,
    MULTI_STORES,
    PARTIAL_DETAIL,
}
