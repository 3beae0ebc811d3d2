package tasks

import androidx.compose.runtime.IntState
import androidx.compose.runtime.MutableIntState

/** Posted update of [state]; kind 10 moves it on by one so the screen shows the next step. */
class StateRunnable(private val state: IntState, private val kind: Int) : Runnable {
    override fun run() {
        (state as MutableIntState).intValue += 1
    }
}
