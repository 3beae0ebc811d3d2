/*
 * Hides a MessageBarView in two steps chosen by phase. Phase 0 starts a fade and upward slide that
 * begins after 3 seconds and lasts 200 ms, and schedules a phase 1 instance as its end action.
 * Phase 1 makes the bar INVISIBLE, which keeps its layout space, so nearby views do not shift.
 */
package app.address

import android.view.View
import com.app.tgtg.customview.MessageBarView

class MessageBarHideTask(
    private val messageBar: MessageBarView,
    private val phase: Int
) : Runnable {
    override fun run() {
        when (phase) {
            0 -> {
                // The end action must be registered before start() to apply to this animation
                messageBar.animate().apply {
                    duration = 200L
                    alpha(0f)
                    // The bar moves up 20 pixels while it fades out.
                    translationY(-20f)
                    startDelay = 3000L
                    withEndAction(MessageBarHideTask(messageBar, 1))
                }.start()
            }
            else -> {
                messageBar.visibility = View.INVISIBLE
            }
        }
    }
}
