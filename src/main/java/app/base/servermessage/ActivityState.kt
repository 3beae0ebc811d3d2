package app.base.servermessage

/**
 * System bar insets of an activity window (top and bottom, in pixels) plus an optional message;
 * BaseActivity replaces it on every insets pass.
 */
data class ActivityState(val topInset: Int, val bottomInset: Int, val message: String?) {
    val top: Int get() = topInset
    val bottom: Int get() = bottomInset
    /** The margins the donation screen's views take from the insets. */
    val topMargin: Int get() = topInset
    val bottomMargin: Int get() = bottomInset
    /** Bottom offset of the content, the same as the bottom inset. */
    val bottomOffset: Int get() = bottomInset
    /** Height of the bar at the bottom of the window, the same as the bottom inset. */
    val bottomBarHeight: Int get() = bottomInset
}
