package app.listeners

/**
 * Receives a click on an item of a nested list together with the list's adapter (or another
 * value telling where the item is shown).
 */
interface ItemClickListener {
    fun accept(item: Any?, adapter: Any?)

    fun onItemClick(item: Any?, adapter: Any?) = accept(item, adapter)
}
