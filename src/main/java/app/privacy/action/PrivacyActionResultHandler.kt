/*
 * Turns the outcome of a privacy action into navigation or an error message, and is itself a
 * function from Any? to Unit. invoke chooses by actionId: 0 and 2 treat the event as a
 * TrackingEventSink and call onConfirmed, while 1 and any other id treat it as a Throwable and
 * call onError. An event of the other type makes the cast throw ClassCastException.
 */
package app.privacy.action

import android.content.Intent
import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.activities.tabprofile.legal.privacy.privacyaction.PrivacyActionActivity

class PrivacyActionResultHandler(
    private val activity: PrivacyActionActivity,
    private val actionId: Int
) : (Any?) -> Unit {

    fun onConfirmed(event: TrackingEventSink) {
        when (actionId) {
            0 -> {
                // Action 0 hands result code 1338 to the activity that started this one, then
                // closes.
                activity.setResult(1338)
                activity.finish()
            }
            else -> {
                // Every other id, including 2, opens LoginActivity in a new task with the old task
                // cleared, passing deleted as true and fromLogout as true.
                val intent = Intent(activity, LoginActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtra("unauthorized", false)
                intent.putExtra("deleted", true)
                intent.putExtra("fromLogout", true)
                activity.startActivity(
                    intent,
                    ActivityTransitions.makeCustomAnimation(
                        activity,
                        R.anim.stay,
                        R.anim.slide_to_bottom
                    )
                )
                activity.finish()
            }
        }
    }

    /**
     * Both branches call showError the same way, so the error is shown identically for every
     * actionId.
     */
    fun onError(error: Throwable) {
        when (actionId) {
            1 -> {
                activity.viewModel.showError(activity, error)
            }
            else -> {
                activity.viewModel.showError(activity, error)
            }
        }
    }

    override fun invoke(event: Any?) {
        when (actionId) {
            0 -> onConfirmed(event as TrackingEventSink)
            1 -> onError(event as Throwable)
            2 -> onConfirmed(event as TrackingEventSink)
            else -> onError(event as Throwable)
        }
    }
}
