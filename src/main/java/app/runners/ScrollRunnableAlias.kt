package app.runners

/** The runnable that starts a screen's entry animation, under the name the layout listeners use. */
typealias ScrollRunnableAlias = runnables.ScrollRunnable
