package app.ui

import android.content.res.Resources
import kotlin.math.roundToInt

/** This many density-independent pixels in screen pixels. */
fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).roundToInt()

/** [dp] density-independent pixels in screen pixels. */
@JvmName("dpToPxOf")
fun dpToPx(dp: Int): Int = dp.dpToPx()
