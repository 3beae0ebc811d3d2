/*
 * Draws one month section of the order history inside a lazy list: a column holding an optional
 * month and year header row, followed by one order item per order with dividers between them.
 * sectionIndex selects the MonthlyOrders from orders, and each item's click opens that order
 * through OrderDetailsAction. kind switches the group keys passed to the composer, the
 * OrderDetailsAction kind, and whether Dividers.divider or Dividers.separator draws the line
 * between orders.
 */
package app.navigation2

import android.app.Activity
import app.components.Dividers
import app.typography.AppColors
import app.typography.AppTypography
import app.ui.ComposeHelpers
import app.ui.UiUtils
import app.util.DateFormatter
import com.app.tgtg.model.remote.order.MonthlyOrders
import com.app.tgtg.model.remote.order.Order

class MonthlyOrdersSection : (G.b_2, Int, T.m_2, Int) -> Unit {

    val kind: Int
    val orders: List<MonthlyOrders>
    val activity: Activity

    constructor(orders: List<MonthlyOrders>, activity: Activity, kind: Int) {
        this.kind = kind
        this.orders = orders
        this.activity = activity
    }

    override fun invoke(
        scope: G.b_2,
        sectionIndex: Int,
        composer: T.m_2,
        changed: Int
    ) {
        // Skip recomposition when neither the scope nor the index changed
        var dirty = changed
        // Bits 0xe describe the scope and bits 0x70 the index; when the caller left them zero,
        // they are filled from the composer's answer, as 4 or 2 and as 32 or 16.
        if ((changed and 0xe) == 0) {
            dirty = dirty or (if ((composer as T.r_2).g(scope)) 4 else 2)
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if ((composer as T.r_2).e(sectionIndex)) 32 else 16)
        }
        // The mask 0x2db keeps the bits checked here, and 146 is 2 plus 16 plus 128; for example,
        // changed 128 with both answers false gives dirty 146, which tries the early return.
        if ((dirty and 0x2db) == 146) {
            val skipping = composer as T.r_2
            if (skipping.B()) {
                skipping.P()
                return
            }
        }
        // sectionIndex must lie within orders, otherwise this lookup throws.
        val month = orders[sectionIndex]
        val composerImpl = composer as T.r_2
        composerImpl.U(if (kind == 0) -66849472 else -1860176852)
        val columnModifier = androidx.compose.foundation.lazy.a_2.a(scope)
        composerImpl.U(-483455358)
        val columnPolicy = F.t_2.a(F.i_2.c, f0.a_2.m, composerImpl)
        composerImpl.U(-1323940314)
        val columnKeyHash = composerImpl.P
        val columnLocals = composerImpl.p()
        val factory = A0.k_2.b
        val columnContent = androidx.compose.ui.layout.a_2.j(columnModifier)
        // Computed once and reused for the header row's check below.
        val validApplier = composerImpl.a is T.e_2
        if (!validApplier) {
            T2.f_2.E0()
        }
        composerImpl.X()
        if (composerImpl.O) {
            composerImpl.o(factory)
        } else {
            composerImpl.i0()
        }
        val setMeasurePolicy = A0.k_2.e
        T.t_2.f0(composerImpl, columnPolicy, setMeasurePolicy)
        val setLocals = A0.k_2.d
        T.t_2.f0(composerImpl, columnLocals, setLocals)
        val setKeyHash = A0.k_2.f
        // The key hash is written only when O is set or K() no longer matches the value read
        // before the node started.
        if (composerImpl.O || composerImpl.K() != columnKeyHash) {
            ComposeHelpers.updateCompositeKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
        }
        ComposeHelpers.startNodeContent(composerImpl, columnContent, composerImpl, 0, 2058660585)
        val monthName = month.getMonth()
        val year = month.getYear()
        composerImpl.U(if (kind == 0) -1984431779 else -683465369)
        // Month header row, shown only when both month and year are known
        if (monthName != null && year != null) {
            composerImpl.U(693286680)
            val rowPolicy = F.i0_2.a(F.i_2.a, f0.a_2.j, composerImpl)
            composerImpl.U(-1323940314)
            val rowKeyHash = composerImpl.P
            val rowLocals = composerImpl.p()
            val rowContent = androidx.compose.ui.layout.a_2.j(f0.l_2.a)
            if (!validApplier) {
                T2.f_2.E0()
            }
            composerImpl.X()
            if (composerImpl.O) {
                composerImpl.o(factory)
            } else {
                composerImpl.i0()
            }
            T.t_2.f0(composerImpl, rowPolicy, setMeasurePolicy)
            T.t_2.f0(composerImpl, rowLocals, setLocals)
            if (composerImpl.O || composerImpl.K() != rowKeyHash) {
                ComposeHelpers.updateCompositeKeyHash(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
            }
            ComposeHelpers.startNodeContent(composerImpl, rowContent, composerImpl, 0, 2058660585)
            // Both values are non-null here because of the check above.
            val header = DateFormatter.formatMonthYear(monthName, year)
            val style = H0.E_2.a(0, 16777214, AppColors.textColor, 0L, 0L, 0L, null, AppTypography.titleStyle, null, null, null, null)
            val padding = 16f
            R.f3_2.b(
                header, androidx.compose.foundation.layout.c_2.t(f0.l_2.a, padding, padding, 0.0f, 8, 4), 0L, 0L, null, null,
                null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composerImpl, 0, 0, 65532
            )
            ComposeHelpers.endNodeGroups(composerImpl, false, true, false, false)
        }
        composerImpl.t(false)
        // An empty order list still produces the column, and the header too when month and year
        // are set.
        val entries = month.getOrderList()
        for ((index, order) in entries.withIndex()) {
            val order = order as Order
            // Each order gets a fresh OrderDetailsAction carrying this activity, so tapping an
            // item opens that order.
            val onClick = OrderDetailsAction(activity, order, if (kind == 0) 0 else 1)
            UiUtils.orderItem(null, order, onClick, composerImpl, 64, 1)
            composerImpl.U(if (kind == 0) -1984389931 else -683423852)
            val last = month.getOrderList()
            // A divider follows every order except the last; for example, three orders get
            // dividers after the first and second only.
            if (index != last.size - 1) {
                val dividerModifier = androidx.compose.foundation.layout.c_2.r(f0.l_2.a, 16f, 0.0f, 2)
                if (kind == 0) {
                    Dividers.divider(dividerModifier, 1f, AppColors.dividerColor, composerImpl, 438, 0)
                } else {
                    Dividers.separator(dividerModifier, 1f, AppColors.dividerColor, composerImpl, 438, 0)
                }
            }
            composerImpl.t(false)
        }
        ComposeHelpers.endNodeGroups(composerImpl, false, true, false, false)
        composerImpl.t(false)
    }
}
