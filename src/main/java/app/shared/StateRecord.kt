package app.shared

/** One recorded value of a state. */
interface StateRecord {
    val value: Any?
}
