package app.data

/** A state after which a [FlowHolder] is not refreshed any more. */
interface FinalState

/** Holds a state that [refresh] loads again. */
interface FlowHolder {
    val stateFlow: Current

    suspend fun refresh(force: Boolean)

    /** Reads the state held now. */
    fun interface Current {
        fun current(): Any?
    }

    companion object {
        suspend fun refresh(holder: FlowHolder, force: Boolean) = holder.refresh(force)
    }
}
