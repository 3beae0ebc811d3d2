package app.profile.compose

import T.h0_2
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Runs [action] and updates [state]; kind 0 sets it before running, any other kind clears it after.
 */
class ClickStateAction(
    @JvmField val action: Function0<*>,
    @JvmField val state: h0_2,
    @JvmField val kind: Int,
) : Lambda<Unit>(0), Function0<Unit> {
    /**
     * The order matters: kind 0 marks the state before the action runs, so the action sees true;
     * other kinds clear it only after the action has finished.
     */
    override fun invoke(): Unit {
        when (kind) {
            0 -> {
                state.setValue(true)
                action()
            }
            else -> {
                action()
                state.setValue(false)
            }
        }
    }
}
