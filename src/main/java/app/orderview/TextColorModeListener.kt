package app.orderview

/**
 * The name `OrderStatusView` uses for the status text's fade-out end: [AnimatorStatusListener]
 * (text appearance, text, fade in).
 */
internal typealias TextColorModeListener = AnimatorStatusListener
