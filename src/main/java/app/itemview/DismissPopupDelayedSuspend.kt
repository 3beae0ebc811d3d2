/*
 * Suspends for 7000 ms, then dismisses the popup; if the coroutine is cancelled first, the popup
 * stays shown.
 */
package app.itemview

import android.widget.PopupWindow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Dismisses a popup after delay.
 */
internal suspend fun CoroutineScope.dismissPopupDelayed(popup: PopupWindow) {
    delay(7000)
    popup.dismiss()
}
