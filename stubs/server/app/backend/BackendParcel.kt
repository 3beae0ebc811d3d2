// Stand-in for the app's backend: parcel (manufacturer) orders. Delivery addresses are kept per
// order and per user, checked against the fields each country asks for (required fields, the form
// of postal codes and numbers); a parcel order's tracking steps are computed from its time of purchase and
// state against the stand-in's clock (packed a day after purchase, shipped after two, delivered
// after four, or when the order is collected).
package app.backend

import com.app.tgtg.model.remote.AddressFieldSpec
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderInfo
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.OrderType
import com.app.tgtg.model.remote.user.requests.UserAddress
import com.app.tgtg.model.remote.user.response.AddressField
import com.app.tgtg.model.remote.user.response.DeliveryInfoResponse
import com.app.tgtg.model.remote.user.response.UserAddressValidationResponse
import java.time.Duration
import java.time.Instant
import java.util.concurrent.ConcurrentHashMap

class BackendParcel(private val server: BackendServer) {

    /** Delivery addresses by order id. */
    val orderAddresses = ConcurrentHashMap<String, UserAddress>()

    /** Each user's (normalised e-mail) saved delivery address. */
    val userAddresses = ConcurrentHashMap<String, UserAddress>()

    /** The time tracking steps are measured against. */
    @Volatile var clock: () -> Instant = { Instant.now() }

    private fun key(email: String) = email.trim().lowercase()

    /**
     * The status of [email]'s order [orderId]: for a parcel order with its delivery address and
     * tracking steps on top of what [checkoutStatus] (the checkout's own record) says.
     */
    fun status(email: String, orderId: String, checkoutStatus: () -> OrderInfo): OrderInfo {
        val order = server.orderBook.own(email, orderId)?.takeIf { it.orderType == OrderType.MANUFACTURER }
            ?: return checkoutStatus()
        val base = runCatching(checkoutStatus).getOrNull()
        val state = base?.state ?: when (order.state) {
            OrderState.CANCELLED, OrderState.CANCELED, OrderState.REFUNDED, OrderState.AUTO_REFUNDED -> OrderInfo.OrderInfoState.CANCELLED
            else -> OrderInfo.OrderInfoState.COMPLETED
        }
        return OrderInfo(orderId, state, orderAddresses[orderId], steps(order))
    }

    private fun steps(order: Order): List<OrderInfo.TrackingStep> {
        val bought = order.timeOfPurchase?.let { runCatching { Instant.parse(it) }.getOrNull() } ?: clock()
        val placed = OrderInfo.TrackingStep("Order placed", bought.toString(), true)
        when (order.state) {
            OrderState.CANCELLED, OrderState.CANCELED, OrderState.REFUNDED, OrderState.AUTO_REFUNDED ->
                return listOf(placed, OrderInfo.TrackingStep("Cancelled", order.cancelledOrRefundedAtUtc, true))
            else -> {}
        }
        val received = order.state == OrderState.REDEEMED || order.state == OrderState.COLLECTED
        val now = clock()
        fun step(title: String, days: Long): OrderInfo.TrackingStep {
            val at = bought.plus(Duration.ofDays(days))
            val done = received || !now.isBefore(at)
            return OrderInfo.TrackingStep(title, if (done) at.coerceAtMost(now).toString() else null, done)
        }
        return listOf(placed, step("Packed", 1), step("Shipped", 2), step("Delivered", 4))
    }

    // ---- Delivery addresses: the fields each country asks for, validated as the server would

    /** A field of the address form: [field], whether it is [required], and the form its value must have. */
    private fun spec(field: AddressField, required: Boolean = true, regex: String? = null, maxLength: Int? = 60) =
        AddressFieldSpec(field, required, maxLength, regex, null)

    /** The address fields of [country] (ISO code), as the delivery info lists them. */
    fun fieldsFor(country: String?): List<AddressFieldSpec> = when (country?.uppercase()) {
        "NL" -> listOf(spec(AddressField.NAME), spec(AddressField.STREET_NAME), spec(AddressField.HOUSE_NUMBER, regex = "^[0-9]{1,5}$", maxLength = 5),
            spec(AddressField.HOUSE_NUMBER_ADDITION, required = false, maxLength = 6), spec(AddressField.POSTAL_CODE, regex = "^[0-9]{4} ?[A-Za-z]{2}$", maxLength = 7),
            spec(AddressField.CITY), spec(AddressField.PHONE_NUMBER, required = false, regex = "^[0-9 +]{6,15}$", maxLength = 15))
        "US" -> listOf(spec(AddressField.NAME), spec(AddressField.ADDRESS_LINE1), spec(AddressField.ADDRESS_LINE2, required = false),
            spec(AddressField.CITY), spec(AddressField.STATE, regex = "^[A-Z]{2}$", maxLength = 2), spec(AddressField.POSTAL_CODE, regex = "^[0-9]{5}(-[0-9]{4})?$", maxLength = 10))
        "GB" -> listOf(spec(AddressField.NAME), spec(AddressField.ADDRESS_LINE1), spec(AddressField.ADDRESS_LINE2, required = false),
            spec(AddressField.CITY), spec(AddressField.POSTAL_CODE, regex = "^[A-Za-z]{1,2}[0-9][A-Za-z0-9]? ?[0-9][A-Za-z]{2}$", maxLength = 8))
        // Denmark's form, also for any country without its own.
        else -> listOf(spec(AddressField.NAME), spec(AddressField.ADDRESS_LINE1), spec(AddressField.ADDRESS_LINE2, required = false),
            spec(AddressField.POSTAL_CODE, regex = "^[0-9]{4}$", maxLength = 4), spec(AddressField.CITY),
            spec(AddressField.PHONE_NUMBER, required = false, regex = "^[0-9 +]{6,15}$", maxLength = 15))
    }

    /** The country whose form [email] fills in: the address's own country, else the user's. */
    private fun countryOf(email: String, address: UserAddress? = null): String? =
        address?.country?.takeIf { it.isNotBlank() } ?: server.users[key(email)]?.countryId

    /** [email]'s saved address and the fields of their country. */
    fun deliveryInfo(email: String): DeliveryInfoResponse =
        DeliveryInfoResponse(userAddresses[key(email)], fieldsFor(countryOf(email, userAddresses[key(email)])))

    /** The required fields [address] leaves empty and the fields whose value has the wrong form. */
    fun validate(email: String, address: UserAddress): UserAddressValidationResponse {
        val fields = fieldsFor(countryOf(email, address))
        val missing = fields.filter { it.required == true && address.valueOf(it.fieldName!!).isNullOrBlank() }.map { it.fieldName!! }
        val invalid = fields.filter { spec ->
            val value = address.valueOf(spec.fieldName!!)?.trim()
            !value.isNullOrEmpty() && (spec.regex?.let { !Regex(it).matches(value) } == true || spec.maxLength?.let { value.length > it } == true)
        }.map { it.fieldName!! }
        return UserAddressValidationResponse(missing, invalid)
    }

    private fun UserAddressValidationResponse.passed() = missingFields.isNullOrEmpty() && invalidFields.isNullOrEmpty()

    /** Validates [address] and, when it passes, saves it as [email]'s delivery address. */
    fun updateUserAddress(email: String, address: UserAddress): UserAddressValidationResponse =
        validate(email, address).also { if (it.passed()) userAddresses[key(email)] = address }

    /** Validates [address] and, when it passes, sets it on [email]'s order [orderId] (and keeps it for the user). */
    fun setOrderAddress(email: String, orderId: String, address: UserAddress): UserAddressValidationResponse {
        if (server.orderBook.own(email, orderId) == null && runCatching { server.checkout.status(email, orderId) }.isFailure)
            throw ApiFailure(404, "ORDER_NOT_FOUND", "No order $orderId")
        return validate(email, address).also {
            if (it.passed()) {
                orderAddresses[orderId] = address
                userAddresses[key(email)] = address
            }
        }
    }

    private fun Instant.coerceAtMost(other: Instant) = if (isAfter(other)) other else this
}
