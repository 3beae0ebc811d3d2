/*
 * Reacts to view-tree scroll changes in one of three ways chosen by kind: kind 0 hands the event
 * to an AndroidComposeView, kind 1 re-aligns a popup's arrows, and any other kind asks a
 * ScrollController to update its position. Apart from target and kind, the listener keeps no
 * state, so each callback works from the target's current state.
 */
package app.view

import android.view.View
import android.view.ViewTreeObserver
import app.crash.CrashGuard
import app.scroll.ScrollController
import app.tooltip.PopupHolder

class ScrollChangeListener(
    @JvmField
    public val target: Any,
    @JvmField
    public val kind: Int
) : ViewTreeObserver.OnScrollChangedListener {
    override fun onScrollChanged() {
        when (kind) {
            0 -> return (target as AndroidComposeView).E()
            1 -> {
                val popupHolder = target as PopupHolder
                // While CrashGuard blocks PopupHolder, the callback does nothing. Anything thrown
                // inside the try is reported to CrashGuard instead of escaping the scroll
                // callback.
                if (CrashGuard.isBlocked(PopupHolder::class.java)) {
                    return
                }
                try {
                    // A cleared anchor reference, a missing window or a window that is not showing
                    // ends the update early and leaves the arrows as they were.
                    if (popupHolder.anchorRef.get() == null) {
                        return
                    }
                    val popupWindow = popupHolder.popupWindow
                    if (popupWindow != null) {
                        if (!popupWindow.isShowing) {
                            return
                        }
                        val arrowViews = popupHolder.content
                        // The arrow facing the anchor is shown, the other one hidden.
                        if (popupWindow.isAboveAnchor) {
                            if (arrowViews != null) {
                                arrowViews.topArrow.setVisibility(View.INVISIBLE)
                                arrowViews.bottomArrow.setVisibility(View.VISIBLE)
                            }
                        } else {
                            if (arrowViews != null) {
                                arrowViews.topArrow.setVisibility(View.VISIBLE)
                                arrowViews.bottomArrow.setVisibility(View.INVISIBLE)
                            }
                        }
                    }
                } catch (e: Throwable) {
                    CrashGuard.report(PopupHolder::class.java, e)
                }
            }
            else -> {
                val scrollController = target as ScrollController
                scrollController.updatePosition()
            }
        }
    }


}
