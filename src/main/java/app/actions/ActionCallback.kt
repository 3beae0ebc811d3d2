package app.actions

/**
 * Marks a holder of a screen callback; implementers expose the callback and the position it last
 * acted on themselves.
 */
interface ActionCallback
