/*
 * Renders an invitation card by passing every captured value, plus the composer, to
 * CoroutineLauncher.invitationCard, so the class can be used as a function of type (AdapterItem,
 * Int) -> Unit. invoke delegates to content, and both branch on mode, but every branch makes the
 * same call, so mode never changes the output. The flags argument from the caller is never read.
 * The change values forwarded are built from the captured flags1, flags2 and flags3 instead.
 */
package app.orderview2

import app.itemview.AdapterItem
import app.ui.core.ComposeRecompose
import app.address.StoreResult
import app.coroutines.CoroutineLauncher
import com.app.tgtg.model.remote.invitation.Invitation
import com.app.tgtg.model.remote.invitation.OrderDataForInvitation
import com.app.tgtg.model.remote.order.Order

class InvitationCardLambda(
    val orderId: Long?,
    val isFavorite: Boolean?,
    val colors: StoreResult,
    val isInvited: Boolean,
    val isExpired: Boolean,
    val order: Order,
    val invitation: Invitation,
    val invitationData: OrderDataForInvitation?,
    val style: StoreResult,
    val onCancel: () -> Unit,
    val onRate: () -> Unit,
    val onCollect: () -> Unit,
    val onDecline: () -> Unit,
    val onAccept: () -> Unit,
    val onShare: () -> Unit,
    val onDetails: () -> Unit,
    val headerColors: StoreResult,
    val onMore: () -> Unit,
    val flags1: Int,
    val flags2: Int,
    val flags3: Int,
    val mode: Int,
) : (AdapterItem, Int) -> Unit {

    // Every mode renders the same card.
    fun content(composer: AdapterItem, flags: Int) {
        when (mode) {
            0 -> {
                // "or 1" sets the lowest bit before updateChangedFlags, so flags1 = 6 goes in as
                // 7. flags2 goes through updateChangedFlags without that bit, and flags3 is
                // forwarded untouched. The else branch repeats these three lines, and the two
                // copies must be edited together to stay identical.
                val changed = ComposeRecompose.updateChangedFlags(flags1 or 1)
                val changed1 = ComposeRecompose.updateChangedFlags(flags2)
                CoroutineLauncher.invitationCard(
                    orderId, isFavorite, colors, isInvited, isExpired, order, invitation, invitationData, style,
                    onCancel, onRate, onCollect, onDecline, onAccept, onShare, onDetails, headerColors, onMore,
                    composer, changed, changed1, flags3
                )
            }

            else -> {
                val changed = ComposeRecompose.updateChangedFlags(flags1 or 1)
                val changed1 = ComposeRecompose.updateChangedFlags(flags2)
                CoroutineLauncher.invitationCard(
                    orderId, isFavorite, colors, isInvited, isExpired, order, invitation, invitationData, style,
                    onCancel, onRate, onCollect, onDecline, onAccept, onShare, onDetails, headerColors, onMore,
                    composer, changed, changed1, flags3
                )
            }
        }
    }

    override fun invoke(composer: AdapterItem, flags: Int) {
        when (mode) {
            0 -> content(composer, flags)
            else -> content(composer, flags)
        }
    }
}
