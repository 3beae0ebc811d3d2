package itemmodule

/** Told when the info button of an item's info module is tapped. */
interface ItemInfoClickedCallback {
    fun onItemInfoClicked()
}
