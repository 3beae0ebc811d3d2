package app.order.ui

/**
 * The name [CharityAnimatorListener] kind 3 uses for the sheet's layout listener: built with the
 * expanded part, the screen and mode 0, it is [CharityLayoutListener].
 */
typealias BaseOrderView = CharityLayoutListener
