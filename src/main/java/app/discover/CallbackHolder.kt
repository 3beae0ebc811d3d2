/*
 * Wraps a screen lambda as an action callback and keeps a last list position that starts as
 * RecyclerView.NO_POSITION.
 */
package app.discover

import androidx.recyclerview.widget.RecyclerView
import app.actions.ActionCallback
import app.screens.ScreenLambda

class CallbackHolder(callback: ScreenLambda) : ActionCallback {
    val callback: Function2<*, *, *> = callback
    var lastIndex = RecyclerView.NO_POSITION
}
