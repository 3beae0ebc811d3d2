// Stand-in for the app's backend: the orders area. Orders are kept per user (lower-case e-mail) in
// BackendServer.orders, each with its state; this file holds what the order calls do with them:
// a single order, redeem inside the pickup window, cancel (stock goes back), not collected, the
// month-grouped history with paging and invitations to collect an order.
package app.backend

import app.model.id.ItemId
import com.app.tgtg.model.remote.invitation.Invitation
import com.app.tgtg.model.remote.invitation.InvitationFromDeeplinkResponse
import com.app.tgtg.model.remote.invitation.InvitationState
import com.app.tgtg.model.remote.invitation.OrderDataForInvitation
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.PickupLocation
import com.app.tgtg.model.remote.item.Picture
import com.app.tgtg.model.remote.item.StoreAddress
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.order.CancelOrderState
import com.app.tgtg.model.remote.order.MonthlyOrders
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderListMonthlyResult
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.RedeemState
import com.app.tgtg.model.remote.payment.Price
import java.time.Duration
import java.time.Instant
import java.time.ZoneOffset
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

/** An invitation of [ownerEmail] to collect [orderId]; [friendEmail] once someone accepted it. */
data class InvitationData(
    val id: String,
    val externalId: String,
    val orderId: String,
    val ownerEmail: String,
    @Volatile var friendEmail: String? = null,
    @Volatile var state: InvitationState = InvitationState.PENDING,
) {
    /** The invitation as the app reads it; [userId] answers a user's id by e-mail (sender and recipient). */
    fun model(userId: (String) -> String? = { null }) = Invitation(
        id = id, externalId = externalId, orderId = orderId, state = state,
        sender = userId(ownerEmail), recipient = friendEmail?.let(userId), relatedEntityId = orderId,
    )
}

class BackendOrders(private val server: BackendServer) {

    private val ids = AtomicInteger(1)

    /** Invitations by id. */
    val invitations = ConcurrentHashMap<String, InvitationData>()

    /** The time the order calls compare pickup windows with. */
    @Volatile var clock: () -> Instant = { Instant.now() }

    private fun key(email: String) = email.trim().lowercase()

    /** The id of the user signed up with [email], or null when there is none. */
    private fun userIdOf(email: String): String? = server.users[key(email)]?.id

    private fun fail(status: Int, code: String, detail: String? = null): Nothing = throw ApiFailure(status, code, detail)

    /** Adds [order] to [email]'s orders (the entry point for checkout, tests and the seed). */
    fun addOrder(email: String, order: Order): Order {
        val added = withRedeemInterval(order)
        server.orders.computeIfAbsent(key(email)) { CopyOnWriteArrayList() }.add(added)
        return added
    }

    /** The redeem window the app checks is the pickup window, unless the order has its own. */
    fun withRedeemInterval(order: Order): Order =
        if (order.redeemInterval == null && order.pickupInterval != null) order.copy(redeemInterval = order.pickupInterval) else order

    /** The orders of [email], newest purchase first. */
    fun ordersOf(email: String): List<Order> =
        server.orders[key(email)].orEmpty().sortedByDescending { it.timeOfPurchase.orEmpty() }.map(::withRedeemInterval)

    /** [email]'s own order [orderId], or null. */
    fun own(email: String, orderId: String): Order? = server.orders[key(email)]?.firstOrNull { it.orderId == orderId }

    private fun ownOrFail(email: String, orderId: String): Order = own(email, orderId) ?: fail(404, "ORDER_NOT_FOUND")

    private fun ownerOf(orderId: String): String? = server.orders.entries.firstOrNull { e -> e.value.any { it.orderId == orderId } }?.key

    /** Puts [updated] in the place of the order with the same id. */
    private fun replace(email: String, updated: Order): Order {
        val list = server.orders[key(email)] ?: return updated
        val index = list.indexOfFirst { it.orderId == updated.orderId }
        if (index >= 0) list[index] = updated
        return updated
    }

    /** The order [orderId] as [email] may see it: their own, or one they accepted an invitation to. */
    fun order(email: String, orderId: String): Order {
        own(email, orderId)?.let { return withRedeemInterval(it) }
        val invitation = invitations.values.firstOrNull { it.orderId == orderId && it.friendEmail == key(email) }
            ?: fail(404, "ORDER_NOT_FOUND")
        return own(invitation.ownerEmail, orderId)?.let(::withRedeemInterval) ?: fail(404, "ORDER_NOT_FOUND")
    }

    private fun window(order: Order): Pair<Instant, Instant>? {
        val interval = order.redeemInterval ?: order.pickupInterval ?: return null
        val start = interval.intervalStart?.let { runCatching { Instant.parse(it) }.getOrNull() } ?: return null
        val end = interval.intervalEnd?.let { runCatching { Instant.parse(it) }.getOrNull() } ?: return null
        return start to end
    }

    /** Redeems an active order inside its pickup window; outside it, or not active, it fails. */
    fun redeem(email: String, orderId: String): RedeemState {
        val order = ownOrFail(email, orderId)
        if (order.state == OrderState.REDEEMED) return RedeemState.ALREADY_REDEEMED
        if (order.state != OrderState.ACTIVE) return RedeemState.FAILED
        val (start, end) = window(order) ?: return RedeemState.FAILED
        val now = clock()
        if (now.isBefore(start) || now.isAfter(end)) return RedeemState.FAILED
        replace(email, order.copy(state = OrderState.REDEEMED, redeemingUserId = userIdOf(email)))
        invitations.values.filter { it.orderId == orderId && it.state == InvitationState.PENDING }
            .forEach { it.state = InvitationState.DISABLED }
        return RedeemState.SUCCESS
    }

    /** Cancels an active order and gives its quantity back to the item's stock. */
    fun cancel(email: String, orderId: String): CancelOrderState {
        val order = ownOrFail(email, orderId)
        return when (order.state) {
            OrderState.CANCELLED, OrderState.CANCELED, OrderState.REFUNDED -> CancelOrderState.ALREADY_CANCELLED
            OrderState.ACTIVE -> {
                replace(email, order.copy(state = OrderState.CANCELLED, cancelledOrRefundedAtUtc = clock().toString()))
                server.items.firstOrNull { it.id == order.itemId.value }?.let { it.stock += order.quantity }
                invitations.values.filter { it.orderId == orderId && it.state in OPEN_INVITATION }
                    .forEach { it.state = InvitationState.DISABLED }
                CancelOrderState.SUCCESS
            }
            // Collected, not collected or delegated orders can no longer be cancelled.
            else -> CancelOrderState.CANCEL_DEADLINE_EXCEEDED
        }
    }

    /** Reports an active order whose pickup window has started as not collected. */
    fun markNotCollected(email: String, orderId: String): Order {
        val order = ownOrFail(email, orderId)
        if (order.state != OrderState.ACTIVE) fail(409, "ORDER_NOT_ACTIVE", "Order $orderId is ${order.state}")
        val start = window(order)?.first
        if (start != null && clock().isBefore(start)) fail(409, "PICKUP_NOT_STARTED")
        return replace(email, order.copy(state = OrderState.NOT_COLLECTED))
    }

    /**
     * Page [page] (from 0) of [size] orders of [email]'s history, newest first, grouped by the
     * month of purchase; each month's count is its total over the whole history.
     */
    fun history(email: String, page: Int, size: Int): OrderListMonthlyResult {
        val all = ordersOf(email)
        val pageSize = if (size > 0) size else all.size.coerceAtLeast(1)
        val slice = all.drop(page.coerceAtLeast(0) * pageSize).take(pageSize)
        fun monthOf(o: Order) = runCatching { Instant.parse(o.timeOfPurchase).atOffset(ZoneOffset.UTC) }.getOrNull()
        val totals = all.groupingBy { monthOf(it)?.let { d -> d.year to d.monthValue } }.eachCount()
        val months = slice.groupBy { monthOf(it)?.let { d -> d.year to d.monthValue } }.map { (ym, orders) ->
            MonthlyOrders(year = ym?.first, month = ym?.second, count = totals[ym], orders = orders)
        }
        return OrderListMonthlyResult(clock().toString(), months)
    }

    // ---- Invitations

    /** The owner's open invitation of [orderId], made (or enabled again) when there is none. */
    fun createOrEnable(email: String, orderId: String): Invitation {
        val order = ownOrFail(email, orderId)
        if (order.state != OrderState.ACTIVE) fail(409, "ORDER_NOT_ACTIVE", "Order $orderId is ${order.state}")
        val open = invitations.values.firstOrNull { it.orderId == orderId && it.state in OPEN_INVITATION }
        if (open != null) return open.model(::userIdOf)
        val disabled = invitations.values.firstOrNull { it.orderId == orderId && it.state == InvitationState.DISABLED && it.friendEmail == null }
        if (disabled != null) {
            disabled.state = InvitationState.PENDING
            return disabled.model(::userIdOf)
        }
        val invitation = InvitationData("i${ids.getAndIncrement()}", UUID.randomUUID().toString(), orderId, key(email))
        invitations[invitation.id] = invitation
        return invitation.model(::userIdOf)
    }

    private fun invitation(id: String) = invitations[id] ?: fail(404, "INVITATION_NOT_FOUND")

    private fun byExternalId(externalId: String) =
        invitations.values.firstOrNull { it.externalId == externalId } ?: fail(404, "INVITATION_NOT_FOUND")

    /** The owner withdraws the invitation; the order is the owner's to collect again. */
    fun disable(email: String, id: String): Invitation {
        val invitation = invitation(id)
        if (invitation.ownerEmail != key(email)) fail(403, "NOT_INVITATION_OWNER")
        if (invitation.state == InvitationState.FULFILLED) fail(409, "INVITATION_ALREADY_FULFILLED")
        invitation.state = InvitationState.DISABLED
        setOrderState(invitation, OrderState.ACTIVE)
        return invitation.model(::userIdOf)
    }

    /** The invitation a link carries, with its order. */
    fun fromLink(externalId: String): InvitationFromDeeplinkResponse {
        val invitation = byExternalId(externalId)
        val order = own(invitation.ownerEmail, invitation.orderId)
        return InvitationFromDeeplinkResponse(invitation.model(::userIdOf), OrderDataForInvitation(order, order?.let { StoreInformation(storeId = it.storeId, storeName = it.storeName) }))
    }

    /** A friend accepts a pending invitation; accepted, withdrawn or own invitations are refused. */
    fun accept(email: String, externalId: String): Invitation {
        val invitation = byExternalId(externalId)
        if (invitation.ownerEmail == key(email)) fail(409, "INVITATION_OWN_ORDER")
        when (invitation.state) {
            InvitationState.PENDING -> Unit
            InvitationState.ACCEPTED, InvitationState.FULFILLED -> fail(409, "INVITATION_ALREADY_ACCEPTED")
            else -> fail(410, "INVITATION_DISABLED")
        }
        invitation.friendEmail = key(email)
        invitation.state = InvitationState.ACCEPTED
        setOrderState(invitation, OrderState.COLLECTION_DELEGATED)
        return invitation.model(::userIdOf)
    }

    /** The friend gives the order back to its owner. */
    fun regret(email: String, id: String): Invitation {
        val invitation = invitation(id)
        if (invitation.friendEmail != key(email)) fail(403, "NOT_INVITATION_FRIEND")
        if (invitation.state != InvitationState.ACCEPTED) fail(409, "INVITATION_NOT_ACCEPTED")
        invitation.state = InvitationState.REGRETTED
        setOrderState(invitation, OrderState.ACTIVE)
        return invitation.model(::userIdOf)
    }

    /** The friend collects the order (inside its pickup window). */
    fun fulfill(email: String, id: String): Invitation {
        val invitation = invitation(id)
        if (invitation.friendEmail != key(email)) fail(403, "NOT_INVITATION_FRIEND")
        if (invitation.state != InvitationState.ACCEPTED) fail(409, "INVITATION_NOT_ACCEPTED")
        val order = own(invitation.ownerEmail, invitation.orderId) ?: fail(404, "ORDER_NOT_FOUND")
        val (start, end) = window(order) ?: fail(409, "ORDER_NOT_REDEEMABLE")
        val now = clock()
        if (now.isBefore(start) || now.isAfter(end)) fail(409, "ORDER_NOT_REDEEMABLE")
        invitation.state = InvitationState.FULFILLED
        setOrderState(invitation, OrderState.REDEEMED)
        own(invitation.ownerEmail, invitation.orderId)?.let { replace(invitation.ownerEmail, it.copy(redeemingUserId = userIdOf(email))) }
        return invitation.model(::userIdOf)
    }

    /** The friend reports the shared order as not collected. */
    fun markInvitationNotCollected(email: String, id: String) {
        val invitation = invitation(id)
        if (invitation.friendEmail != key(email)) fail(403, "NOT_INVITATION_FRIEND")
        setOrderState(invitation, OrderState.NOT_COLLECTED)
    }

    /** The order of invitation [id], for its owner or its friend. */
    fun invitationOrder(email: String, id: String): Order {
        val invitation = invitation(id)
        if (key(email) != invitation.ownerEmail && key(email) != invitation.friendEmail) fail(403, "NOT_INVITATION_MEMBER")
        return own(invitation.ownerEmail, invitation.orderId)?.let(::withRedeemInterval) ?: fail(404, "ORDER_NOT_FOUND")
    }

    /** The latest invitation of the owner's order [orderId]. */
    fun orderInvitation(email: String, orderId: String): Invitation {
        ownOrFail(email, orderId)
        return invitations.values.filter { it.orderId == orderId }.maxByOrNull { it.id.drop(1).toIntOrNull() ?: 0 }?.model(::userIdOf)
            ?: fail(404, "INVITATION_NOT_FOUND")
    }

    private fun setOrderState(invitation: InvitationData, state: OrderState) {
        val order = own(invitation.ownerEmail, invitation.orderId) ?: return
        replace(invitation.ownerEmail, order.copy(state = state, invitationId = invitation.id))
    }

    // ---- Seed

    /**
     * Gives [email] a few orders (what the start command shows): an active bag collectable now,
     * a collected bag of last month and a bag cancelled yesterday. Nothing when [email] has orders.
     */
    fun seed(email: String) {
        val k = key(email)
        if (server.orders[k].orEmpty().isNotEmpty()) return
        val now = clock()
        fun bag(n: Int, itemId: String, state: OrderState, start: Instant, bought: Instant): Order {
            val item = server.items.first { it.id == itemId }
            val store = server.stores.first { it.id == item.storeId }
            return Order(
                orderId = "seed-$n-${k.hashCode().mod(10000)}", state = state, itemId = ItemId(item.id), itemName = item.name,
                storeId = store.id, storeName = store.name,
                storeNameAndBranch = if (store.branch == null) store.name else "${store.name} - ${store.branch}",
                storeLogo = Picture(store.logoUrl),
                pickupLocation = PickupLocation(StoreAddress(store.address), LatLngInfo(store.latitude, store.longitude)),
                pickupInterval = PickupInterval(start.toString(), start.plus(Duration.ofHours(1)).toString()),
                pickupCode = "${100000 + (k.hashCode() + n).mod(900000)}", quantity = 1,
                totalPrice = Price(item.currency, item.priceMinorUnits, 2), timeOfPurchase = bought.toString(),
            )
        }
        addOrder(k, bag(1, "101", OrderState.ACTIVE, now.minus(Duration.ofMinutes(15)), now.minus(Duration.ofHours(2))))
        addOrder(k, bag(2, "301", OrderState.REDEEMED, now.minus(Duration.ofDays(35)), now.minus(Duration.ofDays(35))))
        addOrder(k, bag(3, "201", OrderState.CANCELLED, now.minus(Duration.ofDays(1)), now.minus(Duration.ofDays(1)).minus(Duration.ofHours(3))))
    }

    companion object {
        private val OPEN_INVITATION = setOf(InvitationState.PENDING, InvitationState.ACCEPTED)
    }
}
