/*
 * Runs one of two steps for the server message screen, chosen by a fixed action code. Code 0
 * records the URL of the shown message in app settings, then fetches update info for an update
 * message or otherwise goes back. The fetched info goes to a new instance with code 1, which takes
 * the other branch. That branch starts an immediate update through the activity's result launcher
 * when an update is available and allowed.
 */
package app.base.servermessage

import androidx.activity.result.IntentSenderRequest
import app.auth2.PreferencesManager
import com.app.tgtg.activities.ServerMessageActivity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.common.IntentSenderForResultStarter
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

class ServerMessageAction(
    private val activity: ServerMessageActivity,
    private val actionType: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (actionType) {
            0 -> {
                // A null URL stores nothing, so any earlier value under that key stays in place.
                activity.serverMessageUrl?.let { serverMessageUrl ->
                    PreferencesManager.appsettings.edit().putString("lastSeenServerMessageUrl", serverMessageUrl).apply()
                }

                if (activity.isUpdateMessage) {
                    val onAppUpdateInfo = ServerMessageAction(activity, 1)
                    activity.getAppUpdateManager()
                        .appUpdateInfo
                        .addOnSuccessListener { onAppUpdateInfo(it) }
                } else {
                    activity.onBackPressedDispatcher.onBackPressed()
                }
            }

            else -> {
                // Any code other than 0 expects an AppUpdateInfo as the value, and anything else
                // fails the cast; the request code 0 below is ignored by the starter lambda.
                val appUpdateInfo = value as AppUpdateInfo
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                    appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
                ) {
                    // The update flow is launched through the activity's result launcher
                    activity.getAppUpdateManager().startUpdateFlowForResult(
                        appUpdateInfo,
                        AppUpdateType.IMMEDIATE,
                        IntentSenderForResultStarter { intent, _, _, _, _, _, _ ->
                            activity.updateLauncher.launch(IntentSenderRequest.Builder(intent).build())
                        },
                        0
                    )
                }
            }
        }
    }
}
