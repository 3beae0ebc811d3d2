@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package semantics

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

/** Semantics of a constraint layout; kind 1 exposes its [measurer] as the design info provider. */
internal class MeasurerSemantics(
    private val measurer: Measurer,
    private val kind: Int,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer
    }
}
