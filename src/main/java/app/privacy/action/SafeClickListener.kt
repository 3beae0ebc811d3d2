package app.privacy.action

import android.os.SystemClock
import android.view.View

/** A click listener that ignores a second tap arriving within [interval] ms of the one it ran. */
class SafeClickListener(
    private val interval: Long = 600L,
    private val action: (View) -> Unit,
) : View.OnClickListener {
    constructor(action: (View) -> Unit) : this(600L, action)

    private var lastClick = 0L

    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        if (lastClick != 0L && now - lastClick < interval) return
        lastClick = now
        action(view)
    }
}
