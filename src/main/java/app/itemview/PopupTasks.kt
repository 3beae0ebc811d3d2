package app.itemview

import android.app.Activity
import android.view.Gravity
import android.widget.PopupWindow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Shows [popup] at the bottom of [activity]'s screen once the screen has settled
 * ([APPEAR_DELAY_MILLIS]); nothing when the screen is going away by then.
 */
class PopupAppearTask(private val activity: Activity, private val popup: PopupWindow) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(APPEAR_DELAY_MILLIS)
        if (activity.isFinishing || activity.isDestroyed || popup.isShowing) return
        popup.showAtLocation(activity.window.decorView, Gravity.BOTTOM, 0, 0)
    }
}

/** Closes [popup] after it has been shown for [SHOWN_MILLIS], unless it was closed already. */
class PopupDismissTask(private val popup: PopupWindow) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(APPEAR_DELAY_MILLIS + SHOWN_MILLIS)
        if (popup.isShowing) popup.dismiss()
    }
}

private const val APPEAR_DELAY_MILLIS = 500L
private const val SHOWN_MILLIS = 5_000L
