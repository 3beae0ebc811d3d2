package navigation

import android.app.Activity
import android.os.Bundle
import androidx.annotation.AnimRes
import androidx.core.app.ActivityOptionsCompat

/**
 * Start options that play [enterAnim] on the new screen and [exitAnim] on [activity].
 */
fun transitionBundle(activity: Activity, @AnimRes enterAnim: Int, @AnimRes exitAnim: Int): Bundle? =
    ActivityOptionsCompat.makeCustomAnimation(activity, enterAnim, exitAnim).toBundle()
