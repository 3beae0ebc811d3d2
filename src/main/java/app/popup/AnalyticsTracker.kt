package app.popup

import app.ui.binding.MainBinding
import timber.log.Timber

/**
 * Popup manager of the main screen. Popups are queued while the screen runs its start-up checks;
 * each check ends a named step, after which the first pending popup is shown. One popup shows at a
 * time, and at most one popup of each kind waits in the queue.
 */
class AnalyticsTracker {
    private val queue = ArrayList<MainViewPopup>()
    private var binding: MainBinding? = null

    /** The popup on screen, or null. */
    var current: MainViewPopup? = null
        private set

    /** Called after a popup is shown, so the screen can bind what the popup needs. */
    var onShown: ((MainViewPopup, MainBinding) -> Unit)? = null

    fun attachTo(mainViewBinding: MainBinding) {
        binding = mainViewBinding
    }

    /** Queues the popup, replacing a queued popup of the same kind. */
    fun enqueue(popup: MainViewPopup) {
        queue.removeAll { it.type == popup.type }
        queue.add(popup)
    }

    /**
     * Ends one start-up step and shows the next pending popup; business mode shows no popups.
     */
    fun endStep(step: String, isBusinessMode: Boolean) {
        Timber.d("popups: %s", step)
        val mainViewBinding = binding ?: return
        if (!isBusinessMode) {
            showPending(mainViewBinding)
        }
    }

    /**
     * Shows the first queued popup unless one is already on screen. The popup is bound while it is
     * still pending and marked shown afterwards.
     */
    fun showPending(mainViewBinding: MainBinding) {
        binding = mainViewBinding
        if (current != null) return
        val popup = queue.firstOrNull() ?: return
        queue.remove(popup)
        current = popup
        popup.onShow(mainViewBinding)
        onShown?.invoke(popup, mainViewBinding)
        popup.markShown()
    }

    /** Hides the popup on screen and shows the next pending one. */
    fun closePopup(mainViewBinding: MainBinding) {
        current?.onHide(mainViewBinding)
        current = null
        showPending(mainViewBinding)
    }
}
