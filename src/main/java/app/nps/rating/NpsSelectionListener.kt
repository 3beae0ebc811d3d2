package app.nps.rating

/** Hears that the NPS row at [position] changed to [item]'s state (a score chosen, feedback given). */
fun interface NpsSelectionListener {
    fun onItemStateChanged(item: NpsItem, position: Int)
}
