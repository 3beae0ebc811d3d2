// Stand-in for an unavailable library internal: a weak reference that remembers the callback told about its referent.
package cache

import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference

/** A weak reference to [source], queued on [queue] once collected, with its [callback]. */
class TrackedReference(
    source: ReferenceRegistry?,
    val callback: ReferenceCallback,
    queue: ReferenceQueue<Any?>?,
) : WeakReference<Any?>(source, queue)
