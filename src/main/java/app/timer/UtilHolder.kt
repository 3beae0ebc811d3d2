package app.timer

/** Holds a time that a flow of times keeps up to date. */
interface UtilHolder {
    val timeState: TimeState

    fun interface TimeState {
        fun update(time: Long)
    }
}
