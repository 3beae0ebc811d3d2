/*
 * Draws order details as slot content of a CardScope: a column whose first child is a row with the
 * order status, and whose second child is a rounded card with the order body. It drives the
 * composer by hand through AdapterItemImpl. Each layout opens groups, checks the applier, creates
 * or reuses a node, sets its policy, locals and key hash, and then opens its content. Matching
 * LayoutGroups.endGroups calls close them in reverse order, so every start must stay balanced,
 * with the row nested inside the column.
 */
package app.orderview2

import app.ui.content.OrderCardBody
import app.itemview.AdapterItem
import app.ui.core.AdapterItemImpl
import app.ui.core.ComposeRecompose
import app.ui.core.NodeApplier
import app.ui.core.SkippableUpdate
import app.address.StoreResult
import app.ui.groups.LayoutGroups
import app.ui.layout.Arrangements
import app.ui.layout.CardScope
import app.ui.layout.ColumnPolicies
import app.ui.layout.RowPolicies
import app.ui.list.ListItemRow
import app.favorites.FavoritesViewModel
import app.ui.modifier.Alignments
import app.ui.modifier.EmptyModifier
import app.ui.node.NodeSetters
import app.coroutines.CoroutineLauncher
import app.ui.shape.CornerShapes
import app.typography.ColorTokens
import com.app.tgtg.model.remote.order.Order

class OrderDetailsCardLambda(
    val order: Order?,
    val isPickup: Boolean,
    val isFavorite: Boolean,
    val timestamp: Long?,
    val isFavorite2: Boolean?,
    val onCancel: () -> Unit,
    val onRate: () -> Unit,
    val style: StoreResult,
) : (CardScope, AdapterItem, Int) -> Unit {
    override fun invoke(card: CardScope, composer: AdapterItem, flags: Int) {
        // Same skip rule as the other slot lambdas. Returning early means none of the groups below
        // are opened, so nothing is left unbalanced.
        if ((flags and 0x51) == 16 && (composer as AdapterItemImpl).skipsAllowed()) {
            (composer as AdapterItemImpl).skipToGroupEnd()
            return
        }
        // Column holding a centered status row, followed by the order card.
        val empty = EmptyModifier.INSTANCE
        val columnModifier = androidx.compose.foundation.layout.c_2.p(empty, 4f)
        val composerImpl = composer as AdapterItemImpl
        composerImpl.startGroup(-483455358)
        val columnPolicy = ColumnPolicies.columnPolicy(Arrangements.top, Alignments.start, composerImpl)
        composerImpl.startGroup(-1323940314)
        val columnKeyHash = composerImpl.keyHash
        val columnLocals = composerImpl.currentLocals()
        val nodeFactory = NodeSetters.nodeFactory
        val columnContent = androidx.compose.ui.layout.a_2.j(columnModifier)
        // Computed once and reused for the row; both layouts call ListItemRow.invalidApplier when
        // the applier is not a NodeApplier.
        val hasNodeApplier = composerImpl.applier is NodeApplier
        if (!hasNodeApplier) {
            ListItemRow.invalidApplier()
        }
        composerImpl.startReusableNode()
        // A node is created only while the composer is inserting; otherwise the existing node at
        // this position is reused, so the order of nodes here must be the same on every pass.
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        val setPolicy = NodeSetters.setPolicy
        ComposeRecompose.setNodeValue(composerImpl, columnPolicy, setPolicy)
        val setLocals = NodeSetters.setLocals
        ComposeRecompose.setNodeValue(composerImpl, columnLocals, setLocals)
        val setKeyHash = NodeSetters.setKeyHash
        // The key hash is written on first insertion, or when the remembered value differs from
        // the current one.
        if (composerImpl.inserting || composerImpl.rememberedValue() != columnKeyHash) {
            LayoutGroups.updateKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
        }
        LayoutGroups.startContent(0, columnContent, SkippableUpdate(composerImpl), composerImpl, 2058660585)

        val center = Arrangements.center
        val rowPadded = androidx.compose.foundation.layout.c_2.t(empty, 0f, 10f, 0f, 10f, 5)
        val fillWidth = androidx.compose.foundation.layout.d_2.a
        val rowModifier = rowPadded.then(fillWidth)
        composerImpl.startGroup(693286680)
        // Row children are centred horizontally and aligned to the top, while the column uses top
        // arrangement and start alignment.
        val rowPolicy = RowPolicies.rowPolicy(center, Alignments.top, composerImpl)
        composerImpl.startGroup(-1323940314)
        val rowKeyHash = composerImpl.keyHash
        val rowLocals = composerImpl.currentLocals()
        val rowContent = androidx.compose.ui.layout.a_2.j(rowModifier)
        if (!hasNodeApplier) {
            ListItemRow.invalidApplier()
        }
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        ComposeRecompose.setNodeValue(composerImpl, rowPolicy, setPolicy)
        ComposeRecompose.setNodeValue(composerImpl, rowLocals, setLocals)
        if (composerImpl.inserting || composerImpl.rememberedValue() != rowKeyHash) {
            LayoutGroups.updateKeyHash(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
        }
        LayoutGroups.startContent(0, rowContent, SkippableUpdate(composerImpl), composerImpl, 2058660585)
        val order = this.order
        // A null order leaves the status row empty, but the card below is still drawn and receives
        // the null order.
        if (order != null) {
            if (order.isDonation()) {
                // The donation and regular branches use different group keys, so an order that
                // switches between them gets a new group instead of reusing the old slots.
                composerImpl.startGroup(1746273431)
                CoroutineLauncher.donationStatus(composerImpl, 0)
                composerImpl.endGroup(false)
            } else {
                composerImpl.startGroup(1746370926)
                CoroutineLauncher.orderStatus(order.state, isPickup, isFavorite, composerImpl, 0)
                composerImpl.endGroup(false)
            }
        }
        // Closes the row; the second endGroups call at the end closes the column.
        LayoutGroups.endGroups(composerImpl, false, true, false, false)

        val shape = CornerShapes.rounded(12)
        val colors = FavoritesViewModel.colors(ColorTokens.cardBackground, composerImpl, 6)
        // The body gets isFavorite2, while the status row above uses isFavorite.
        ListItemRow.card(
            fillWidth,
            shape,
            colors,
            null,
            null,
            ComposeRecompose.composableLambda(
                composerImpl,
                892717511,
                OrderCardBody(timestamp, isFavorite2, order, onCancel, onRate, style, 2)
            ),
            composerImpl,
            196614,
            24
        )
        LayoutGroups.endGroups(composerImpl, false, true, false, false)
    }
}
