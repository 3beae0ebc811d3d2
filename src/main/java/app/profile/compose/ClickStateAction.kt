package app.profile.compose

import androidx.compose.runtime.MutableState
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Runs [action] and updates [state]; kind 0 sets it before running, any other kind clears it after.
 */
class ClickStateAction(
    @JvmField val action: Function0<*>,
    @JvmField val state: MutableState<Boolean>,
    @JvmField val kind: Int,
) : Lambda<Unit>(0), Function0<Unit> {
    /**
     * The order matters: kind 0 marks the state before the action runs, so the action sees true;
     * other kinds clear it only after the action has finished.
     */
    override fun invoke(): Unit {
        when (kind) {
            0 -> {
                state.value = true
                action()
            }
            else -> {
                action()
                state.value = false
            }
        }
    }
}
