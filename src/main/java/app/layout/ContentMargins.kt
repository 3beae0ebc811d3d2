package app.layout

/** Room a screen's content keeps free at the top and bottom of the window (pixels). */
class ContentMargins(val top: Int, val bottom: Int)
