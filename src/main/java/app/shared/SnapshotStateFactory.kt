/*
 * Reuses the previous record when the new value is equal; otherwise it makes a new
 * StaticValueHolder.
 */
package app.shared

class SnapshotStateFactory(createBlock: () -> Any?) : StateFactory(createBlock) {
    override fun createRecord(value: Any?, previous: StateRecord?): StateRecord = if (previous == null || previous.value != value) StaticValueHolder(value) else previous
}
