package extensions

import android.os.SystemClock
import android.view.View

/** Shortest time between two handled clicks of one view, in milliseconds. */
private const val SINGLE_CLICK_INTERVAL = 600L

/**
 * Sets [onClick] as the click action, ignoring clicks that follow the last handled one within
 * 600 ms, so a double tap acts once.
 */
fun View.setOnSingleClickListener(onClick: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= SINGLE_CLICK_INTERVAL) {
            lastClick = now
            onClick(view)
        }
    }
}
