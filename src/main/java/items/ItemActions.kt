package items

/** Actions on the modules of the item screen. */
interface ItemActions {
    /** The allergens info was opened from [screen]. */
    fun onAllergensClicked(screen: String)
}
