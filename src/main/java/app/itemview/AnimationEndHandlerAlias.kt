package app.itemview

/**
 * The name the item screen's layout listener (kind 1) gives [AnimationEndHandler]: kind 0 runs as
 * the bottom panel's slide-in starts, kind 1 once it has arrived.
 */
typealias AnimationEndHandlerAlias = AnimationEndHandler
