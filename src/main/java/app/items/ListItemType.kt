package app.items

/**
 * Row type of an item list: a plain item, or an extra row (flash-sale items, or a group of items).
 */
enum class ListItemType {
    BASE_ITEM,
    ITEM_EXTRA_1,
}
