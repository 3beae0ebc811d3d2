package app.nps.rating

/** Hears the NPS rows: a row's state changed ([onItemStateChanged]) or the row was closed ([onItemClosed]). */
interface NpsSelectionListener {
    fun onItemStateChanged(item: NpsItem, position: Int)

    fun onItemClosed(position: Int)
}
