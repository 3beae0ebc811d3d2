package itemview

/** State of the item screen, read by its callbacks: the shown item and its tracking. */
typealias ItemViewState = app.itemview.ItemDetailsViewModel
