/*
 * Draws one selectable chip per list entry and marks as current the chip whose index equals the
 * int in pagerState. Each chip's click handler is a remembered InvitationActionHandler. It is
 * built inside its own replaceable group and rebuilt only when a captured input changes. Each
 * chip's content is an InvitationOptionLabel.
 */
package app.orderview2

import com.app.tgtg.model.remote.invitation.Invitation
import material.SelectableChips
import app.ui.ComposeHelpers
import runtime.Composer
import runtime.ComposerCompanion
import androidx.compose.runtime.ComposerImpl
import runtime.DpMeasurement
import androidx.compose.runtime.IntState
import app.state.MutableColorState
import ui.cards.InvitationOptionLabel

class InvitationListContent(
    private val items: List<*>,
    private val onSelect: (() -> Unit)?,
    private val selected: MutableColorState?,
    private val invitation: Invitation?,
    private val onDismiss: (() -> Unit)?,
    private val pagerState: IntState,
    private val result: MutableColorState
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Nothing changed since the last composition: skip this group.
        if ((changed and 0xb) == 2 && (composer as ComposerImpl).skipping) {
            (composer as ComposerImpl).skipToGroupEnd()
        } else {
            items.forEachIndexed { index, item ->
                val label = item as String
                val pageIndex = index
                // Example: with the state at 1, only the second chip is current.
                val isCurrent = (pagerState as DpMeasurement).intValue == pageIndex
                val composerImpl = composer as ComposerImpl
                // Each start here is closed by endGroup below before the chip is emitted, so each
                // chip keeps its remembered handler in a group of its own.
                composerImpl.startReplaceGroup(-2144352174)
                // Rebuild the click handler only when one of its inputs changed.
                val invalid = composerImpl.changed(onSelect) or
                    composerImpl.changed(selected) or
                    composerImpl.changed(invitation) or
                    composerImpl.changed(onDismiss) or
                    // pageIndex is included because the handler captures it as its fallback step.
                    composerImpl.changedInt(pageIndex)
                var remembered = composerImpl.rememberedValue()
                // Empty marks a slot with nothing remembered yet, as on first composition.
                if (invalid || remembered === ComposerCompanion.Empty) {
                    val handler = InvitationActionHandler(
                        onAccepted = onSelect,
                        isSubmitting = selected,
                        invitation = invitation,
                        onPending = onDismiss,
                        fallbackStep = pageIndex,
                        stepState = pagerState,
                        isPending = result)
                    // Stored so that later recompositions with unchanged inputs reuse the same
                    // handler instance.
                    composerImpl.updateRememberedValue(handler)
                    remembered = handler
                }
                @Suppress("UNCHECKED_CAST")
                val callbacks = remembered as () -> Unit
                composerImpl.endGroup(false)
                SelectableChips.SelectableChip(
                    isCurrent,
                    callbacks,
                    null,
                    false,
                    ComposeHelpers.rememberComposableLambda(
                        composerImpl, -529519047,
                        InvitationOptionLabel(pageIndex, label, pagerState)),
                    null,
                    0L,
                    0L,
                    null,
                    composerImpl,
                    24576,
                    492)
            }
        }
    }
}
