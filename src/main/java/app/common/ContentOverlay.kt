package app.common

import android.view.ViewGroup
import android.view.ViewGroupOverlay

/** The drawing overlay of a screen's content view, for views drawn above the whole screen. */
class ContentOverlay(val contentView: ViewGroup) {
    val overlay: ViewGroupOverlay
        get() = contentView.overlay
}
