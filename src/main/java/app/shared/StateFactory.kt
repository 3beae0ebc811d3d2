package app.shared

/**
 * Holds a state whose first value comes from [createBlock]; subclasses decide when a new
 * [StateRecord] is made for a value.
 */
abstract class StateFactory(private val createBlock: () -> Any?) {
    private var record: StateRecord? = null

    abstract fun createRecord(value: Any?, previous: StateRecord?): StateRecord

    /** The current value, created on first read. */
    val value: Any?
        get() = (record ?: createRecord(createBlock(), null).also { record = it }).value

    /** Sets a new value, keeping the old record when [createRecord] returns it. */
    fun update(value: Any?) {
        record = createRecord(value, record)
    }
}
