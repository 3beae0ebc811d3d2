// Stand-in for the app's backend: vouchers at checkout (the voucher payment method of an item, its
// prices with the voucher, the voucher's share of an order's payment and its refund when the order
// is aborted). Routes are in BackendServer's "---- Vouchers at checkout" block.
package app.backend

import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.order.OrderInfo.OrderInfoState
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.PaymentStatus
import com.app.tgtg.model.remote.order.response.LegacyPaymentResponse
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.order.response.ProviderType
import com.app.tgtg.model.remote.payment.ExtendedPriceSpecification
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.PaymentType
import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.model.remote.payment.PriceItem
import com.app.tgtg.model.remote.payment.RecurringInfo
import com.app.tgtg.model.remote.voucher.VoucherFilterType
import com.app.tgtg.model.remote.voucher.VoucherState
import com.app.tgtg.model.remote.voucher.VoucherUsageDetail
import java.time.Instant
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** What a voucher paid of a checkout order: [amount] of [voucher]. */
data class VoucherCharge(val voucher: VoucherCode, val amount: Long)

class BackendVoucherCheckout(private val server: BackendServer, private val catalog: BackendCatalog) {

    private val rewards get() = server.rewards
    private val checkout get() = server.checkout

    /** What vouchers paid of checkout orders, by order id. */
    val charges = ConcurrentHashMap<String, VoucherCharge>()

    /**
     * The vouchers of [email] that can pay for the item: active, not expired, with an amount left
     * in the item's currency and, with a store filter, valid in the item's store; soonest expiring
     * first.
     */
    fun usable(email: String, itemId: String): List<VoucherCode> {
        val item = catalog.item(itemId) ?: return emptyList()
        val now = Instant.now()
        return rewards.vouchers.filter { v ->
            v.owner == email && v.state == VoucherState.ACTIVE && v.expiresAt.isAfter(now) &&
                v.left.minorUnits > 0 && v.left.currency == item.currency &&
                when (v.filterType) {
                    VoucherFilterType.WHITELIST -> item.storeId in v.storeIds
                    VoucherFilterType.BLACKLIST -> item.storeId !in v.storeIds
                    else -> true
                }
        }.sortedBy { it.expiresAt }
    }

    /** The voucher payment method of each usable voucher, named by the voucher and the amount left. */
    fun methods(email: String, itemId: String): List<PaymentMethods> = usable(email, itemId).map { v ->
        PaymentMethods(
            paymentProvider = PaymentProvider.VOUCHER,
            paymentType = PaymentType.VOUCHER,
            providerType = ProviderType.ADYEN_PAYMENT_METHOD,
            displayValue = v.name,
            recurringInfo = RecurringInfo(v.id),
        )
    }

    /** The item's prices without and with the first usable voucher (which pays at most its amount left). */
    fun extendedPrices(email: String, itemId: String): ExtendedPriceSpecification {
        val plain = checkout.priceSpecifications(itemId).priceSpecifications
        val voucher = usable(email, itemId).firstOrNull()
        val withVoucher = voucher?.let { v ->
            plain.map { spec ->
                val total = spec.total ?: Price()
                val paid = minOf(v.left.minorUnits, total.minorUnits)
                spec.copy(
                    priceItems = spec.priceItems + PriceItem(v.name, total.copy(minorUnits = -paid)),
                    total = total.copy(minorUnits = total.minorUnits - paid),
                )
            }
        }
        return ExtendedPriceSpecification(withVoucher, plain, voucher?.left, plain.size)
    }

    /**
     * The voucher's share of an order's payment ([payload]'s recurring id names the voucher): it pays
     * as much of the order's total as it has left, which lowers the order's price. When nothing is
     * left to pay the order is paid; otherwise it stays reserved for the rest.
     */
    fun pay(email: String, orderId: String, payload: AuthorizationPayload): LegacyPaymentResponse {
        checkout.expireReservations()
        val order = checkout.checkoutOrders[orderId]?.takeIf { it.email == email }
            ?: throw ApiFailure(404, "ORDER_NOT_FOUND", "No order $orderId")
        val paymentId = "v-$orderId"
        if (order.state != OrderInfoState.RESERVED || charges.containsKey(orderId)) {
            return LegacyPaymentResponse(paymentId, PaymentStatus.FAILED, "ORDER_${order.state}")
        }
        val voucher = usable(email, order.itemId).firstOrNull { it.id == payload.recurringId }
            ?: return LegacyPaymentResponse(paymentId, PaymentStatus.FAILED, "VOUCHER_NOT_USABLE")
        val total = order.order.totalPrice
        val paid = minOf(voucher.left.minorUnits, total.minorUnits)
        voucher.left = voucher.left.copy(minorUnits = voucher.left.minorUnits - paid)
        if (voucher.left.minorUnits == 0L) voucher.state = VoucherState.USED
        voucher.usages += VoucherUsageDetail(orderId, Instant.now().toString(), voucher.left.copy(minorUnits = paid))
        charges[orderId] = VoucherCharge(voucher, paid)
        order.order = order.order.copy(totalPrice = total.copy(minorUnits = total.minorUnits - paid))
        if (order.order.totalPrice.minorUnits == 0L) {
            order.paymentId = paymentId
            order.paymentStatus = PaymentStatus.AUTHORIZED
            order.state = OrderInfoState.COMPLETED
            order.stockHeld = false
            order.order = order.order.copy(
                state = OrderState.ACTIVE,
                pickupCode = (200000 + charges.size).toString(),
                paymentMethodDisplayName = PaymentType.VOUCHER.name,
            )
            server.orders.computeIfAbsent(email) { CopyOnWriteArrayList() }.add(order.order)
        }
        return LegacyPaymentResponse(paymentId, PaymentStatus.AUTHORIZED)
    }

    /** An order aborted before it was paid gives its voucher back what the voucher paid of it. */
    fun refund(email: String, orderId: String) {
        val order = checkout.checkoutOrders[orderId]?.takeIf { it.email == email } ?: return
        if (order.state == OrderInfoState.COMPLETED) return
        val charge = charges.remove(orderId) ?: return
        val voucher = charge.voucher
        voucher.left = voucher.left.copy(minorUnits = voucher.left.minorUnits + charge.amount)
        if (voucher.state == VoucherState.USED) voucher.state = VoucherState.ACTIVE
        voucher.usages.removeIf { it.orderId == orderId }
        order.order = order.order.copy(totalPrice = order.order.totalPrice.let { it.copy(minorUnits = it.minorUnits + charge.amount) })
    }
}
