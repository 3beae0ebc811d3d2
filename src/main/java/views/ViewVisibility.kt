package views

import android.graphics.Rect
import android.view.View

/** Whether some part of [view] is drawn on screen (attached, shown and not clipped away). */
fun isVisibleOnScreen(view: View): Boolean =
    view.isAttachedToWindow && view.isShown && view.getGlobalVisibleRect(Rect())
