package app.itemtype

/** Diet an item suits, as the API names it in the item's diet categories. */
enum class DietType {
    VEGETARIAN,
    VEGAN;

    companion object {
        /** The diet named [value] (case-insensitive), or null for any other value. */
        @JvmStatic
        fun fromString(value: String?): DietType? = entries.firstOrNull { it.name.equals(value, ignoreCase = true) }
    }
}
