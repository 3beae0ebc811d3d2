package scopes

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

/** The coroutine scope of the activity's lifecycle, cancelled when it is destroyed. */
fun LifecycleOwner.activityScope() = lifecycleScope
