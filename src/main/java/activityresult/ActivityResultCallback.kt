package activityresult

import androidx.activity.result.ActivityResultLauncher

/**
 * A registered result request of the web screens; its input and result are untyped because the
 * contracts of those screens take and give several kinds of values.
 */
typealias ActivityResultCallback = ActivityResultLauncher<Any?>
