// Stand-in for an unavailable library internal: merged lifecycle helpers under their minified names (lifecycleScope of an owner).
package T2

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope

object f_2 {
    /** The coroutine scope of [owner]'s lifecycle. */
    @JvmStatic
    fun A0(owner: LifecycleOwner): CoroutineScope = owner.lifecycleScope
}
