// Stand-in for an unavailable library internal: the callbacks of a tracked lifecycle reference.
package cache

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/** Told when the owner of a tracked reference or its lifecycle changes. */
interface ReferenceCallback {
    fun onOwnerChanged(owner: LifecycleOwner?)
    fun onLifecycleChanged(change: Lifecycle.Event?)
}
