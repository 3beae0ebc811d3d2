package t7

import android.os.SystemClock
import android.view.View

/**
 * A click listener that ignores taps coming less than [interval] ms after the previous one, so a
 * double tap does not run the action twice.
 */
class SafeClickListener(
    private val interval: Long = 1000L,
    private val onSafeClick: (View) -> Unit,
) : View.OnClickListener {
    private var lastClickTime = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < interval) return
        lastClickTime = now
        onSafeClick(v)
    }
}
