/*
 * Handles an invitation choice by updating an int step state: a pending invitation moves it to 1,
 * and anything else moves it to fallbackStep.
 */
package app.orderview2

import com.app.tgtg.model.remote.invitation.Invitation
import com.app.tgtg.model.remote.invitation.InvitationState
import runtime.DpMeasurement
import androidx.compose.runtime.IntState
import app.state.MutableColorState

class InvitationActionHandler(
    private val onAccepted: (() -> Unit)?,
    private val isSubmitting: MutableColorState?,
    private val invitation: Invitation?,
    private val onPending: (() -> Unit)?,
    private val fallbackStep: Int,
    private val stepState: IntState,
    private val isPending: MutableColorState
) : () -> Unit {
    override fun invoke() {
        val steps = stepState as DpMeasurement
        // This check runs before any write, so onAccepted fires only when the step was 0 on entry.
        if (steps.intValue == 0) {
            onAccepted?.invoke()
        }
        isSubmitting?.value = false
        if (invitation?.state == InvitationState.PENDING) {
            steps.intValue = 1
            onPending?.invoke()
            isPending.value = true
        } else {
            // Example: a null or non-pending invitation with fallbackStep 2 sets the step to 2.
            steps.intValue = fallbackStep
        }
    }
}
