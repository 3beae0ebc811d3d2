/*
 * Keeps up to a fixed number of instances in an array used as a stack. Release pushes at index
 * poolSize and acquire pops from poolSize - 1, clearing that slot. Both modes share this storage
 * and differ only in release's duplicate check.
 */
package app.pool

/**
 * Fixed-size pool of reusable instances. In [mode] 0 any instance is accepted on release;
 * in every other mode an instance that is already pooled is rejected.
 */
open class ObjectPool(maxPoolSize: Int, val mode: Int) {
    /**
     * A size of 0 or less throws before the array exists, so capacity is at least 1 and never
     * changes.
     */
    val items: Array<Any?> = arrayOfNulls(if (maxPoolSize > 0) maxPoolSize else throw IllegalArgumentException("The max pool size must be > 0"))
    var poolSize = 0

    /**
     * Returns the most recently released instance, or null when the pool is empty. The vacated
     * slot is set to null so the pool keeps no reference to an object it handed out. Both branches
     * do the same work.
     */
    open fun acquire(): Any? {
        var item: Any? = null
        when (mode) {
            0 -> {
                val poolSize = poolSize
                if (poolSize > 0) {
                    val lastPooledInstanceIdx = poolSize - 1
                    item = items[lastPooledInstanceIdx]
                    items[lastPooledInstanceIdx] = null
                    this.poolSize = lastPooledInstanceIdx
                }
            }
            else -> {
                val poolSize = poolSize
                if (poolSize > 0) {
                    val lastPooledInstanceIdx = poolSize - 1
                    item = items[lastPooledInstanceIdx]
                    items[lastPooledInstanceIdx] = null
                    --this.poolSize
                }
            }
        }
        return item
    }

    open fun release(instance: Any?): Boolean {
        when (mode) {
            0 -> return if (poolSize < items.size) {
                items[poolSize] = instance
                ++poolSize
                true
            } else {
                false
            }
            else -> {
                var inThePool = false

                // Scans only the occupied slots 0 until poolSize and compares by identity (===),
                // so an equal but distinct object is still accepted.
                for (i in 0 until poolSize) {
                    if (items[i] === instance) {
                        inThePool = true
                        break
                    }
                }

                // A duplicate throws IllegalStateException before capacity is checked, whereas a
                // full pool returns false and drops the instance.
                check(!inThePool) { "Already in the pool!" }
                return if (poolSize < items.size) {
                    items[poolSize] = instance
                    ++poolSize
                    true
                } else {
                    false
                }
            }
        }
    }
}
