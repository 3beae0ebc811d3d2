package app.itemview

/** A row's click action. */
class ViewHolderAction(val onClick: () -> Unit)
