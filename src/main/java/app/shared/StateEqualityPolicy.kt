/*
 * Treats two values as equivalent when == holds, and reports its name as StructuralEqualityPolicy.
 */
package app.shared

import androidx.compose.runtime.SnapshotMutationPolicy

object StateEqualityPolicy : SnapshotMutationPolicy<Any?> {
    override fun equivalent(a: Any?, b: Any?): Boolean = a == b

    override fun toString(): String = "StructuralEqualityPolicy"
}
