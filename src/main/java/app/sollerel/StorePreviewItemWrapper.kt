package app.sollerel

/** An entry of the store preview list: a row of several items or a single item. */
sealed class StorePreviewItemWrapper
