package app.itemtype

/** Category of a non-food item, as the API names it in the item's category field. */
enum class CategoryType {
    SPRAY,
    INJECTION,
    PATCH;

    companion object {
        /** The category named [value] (case-insensitive), or null for any other value. */
        @JvmStatic
        fun fromString(value: String?): CategoryType? = entries.firstOrNull { it.name.equals(value, ignoreCase = true) }
    }
}
