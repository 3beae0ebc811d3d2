package lifecycle

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine scope of a lifecycle owner, cancelled when it is destroyed.
 */
object LifecycleScopes {
    @JvmStatic
    fun get(owner: LifecycleOwner): CoroutineScope = owner.lifecycleScope
}
