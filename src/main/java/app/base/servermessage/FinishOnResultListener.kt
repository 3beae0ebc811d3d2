/*
 * Closes the server message screen when the activity result it receives is RESULT_OK; a cancelled
 * or any other result leaves the screen open.
 */
package app.base.servermessage

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.app.tgtg.activities.ServerMessageActivity

class FinishOnResultListener(private val activity: ServerMessageActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            activity.finish()
        }
    }
}
