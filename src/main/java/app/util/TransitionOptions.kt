package app.util

import android.app.Activity
import android.os.Bundle
import androidx.annotation.AnimRes
import app.navigation.ActivityTransitions

/**
 * Options for starting a screen from [activity] with [enterAnim] and [exitAnim]; without them the
 * app's default forward transition.
 */
fun transitionOptions(activity: Activity, @AnimRes enterAnim: Int = 0, @AnimRes exitAnim: Int = 0): Bundle? =
    if (enterAnim == 0 && exitAnim == 0) {
        ActivityTransitions.defaultOptions(activity)
    } else {
        ActivityTransitions.customAnimation(activity, enterAnim, exitAnim)
    }
