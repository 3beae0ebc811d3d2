package app.anim

/** The view-animation start/end listener, under the name the layout listeners use. */
typealias AnimationEndListenerAlias = app.util.AnimationEndListener
