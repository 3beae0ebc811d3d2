package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/** Flow helpers the app calls under this name. */
object FlowStateInFactory {
    /** The first value [flow] emits. */
    suspend fun first(flow: Flow<*>): Any? = flow.first()
}
