package runtime

import androidx.compose.runtime.State

/** A Compose state read by the screens' helpers for its current value, of whatever type it holds. */
typealias StateHolder2 = State<*>

/** A Compose int state whose value the invitation options read and set (their pager step). */
typealias DpMeasurement = androidx.compose.runtime.MutableIntState
