package app.itemchanged

/**
 * Holds what to do once an item changed.
 */
class ItemChangedHolder(val onChanged: () -> Unit)
