package app.privacy.action

import android.app.ActivityOptions
import android.content.Context
import android.os.Bundle

/** Start options for an activity opened with the given enter and exit animations. */
object ActivityTransitions {
    fun makeCustomAnimation(context: Context, enterResId: Int, exitResId: Int): Bundle? =
        ActivityOptions.makeCustomAnimation(context, enterResId, exitResId).toBundle()
}
