package app.util

import android.content.res.Resources
import android.util.DisplayMetrics

/**
 * The device's display metrics, read once.
 */
object ScreenMetrics {
    val displayMetrics: Lazy<DisplayMetrics> = lazy { Resources.getSystem().displayMetrics }
}
