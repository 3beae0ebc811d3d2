package app.payment2

import app.auth2.BioMetricDao
import app.remote.api.ApiService
import com.app.tgtg.model.remote.item.requests.ExtendedPriceSpecificationsRequest
import com.app.tgtg.model.remote.item.requests.PriceSpecificationsRequest
import com.app.tgtg.model.remote.order.AdditionalAuthRequest
import com.app.tgtg.model.remote.order.Authorization
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.order.request.CancelOrderRequest
import com.app.tgtg.model.remote.order.request.CreateMultiPaymentRequest
import com.app.tgtg.model.remote.order.request.CreateOrderRequest
import com.app.tgtg.model.remote.order.request.CreateOrderRequestV8
import com.app.tgtg.model.remote.order.request.CreatePaymentRequest
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.payment.ExtendedPriceSpecification
import com.app.tgtg.model.remote.payment.PriceSpecifications
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequest
import com.app.tgtg.model.remote.user.requests.DeliveryInfoRequest
import com.app.tgtg.model.remote.user.requests.UpdateUserAddressRequest
import com.app.tgtg.model.remote.user.requests.UserAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Each method makes a single call to the DAO or ApiService with no caching or retries, so every
 * call reaches the backend or database.
 */
class PaymentRepository(
    private val bioMetricDao: BioMetricDao,
    private val apiService: ApiService
) {
    
    //region bio metric dao
    suspend fun getSecret(id: String): String? {
        return bioMetricDao.getSecret(id)
    }

    /**
     * The name says clear, but the body only inserts the given entity through the DAO and deletes
     * nothing.
     */
    suspend fun clearAll(bio: ImpressionEntity) {
        bioMetricDao.insert(bio)
    }
    //endregion

    //region api
    suspend fun getPriceSpecifications(userId: String, isVegan: Boolean): PriceSpecifications? {
        // getOrNull() turns any failure into null, so callers cannot tell a failed request from an
        // empty answer; the other calls return the Result itself.
        return apiService.getPriceSpecificationsLegacy(userId, PriceSpecificationsRequest(isVegan)).getOrNull()
    }

    /**
     * Same as above: a failed request returns null rather than a failure, so no error reaches the
     * caller.
     */
    suspend fun getExtendedPriceSpecifications(userId: String, actualPrice: Int, minEta: Int): ExtendedPriceSpecification? {
        return apiService.getExtendedPriceSpecificationsLegacy(userId, ExtendedPriceSpecificationsRequest(actualPrice, minEta)).getOrNull()
    }

    suspend fun getCart(userId: String): Result<Cart> {
        return apiService.getCartLegacy(userId)
    }

    suspend fun createOrder(userId: String, itemCount: Int): Result<OrderResponse> {
        return apiService.createOrderLegacy(userId, CreateOrderRequest(itemCount))
    }

    suspend fun getPaymentOptions(paymentId: String, orderOptions: PaymentMethodsRequest): Result<List<PaymentMethod>?> {
        return apiService.getItemPaymentMethodsLegacy(paymentId, orderOptions)
    }

    /**
     * The payload, provider and autoSubmit are wrapped into one Authorization; autoSubmit may be
     * null and is passed on as is.
     */
    suspend fun createPayment(orderId: String, authPayload: AuthorizationPayload, authProvider: PaymentProvider, autoSubmit: String?): Result<OrderResponse> {
        return apiService.payOrderV8Legacy(orderId, CreatePaymentRequest(Authorization(authPayload, authProvider, autoSubmit)))
    }

    suspend fun createMultiPayment(transactionId: String, orderIds: List<String>): Result<OrderResponse> {
        return apiService.payMultiOrderV8(transactionId, CreateMultiPaymentRequest(orderIds))
    }

    suspend fun updateUserAddress(userAddress: UserAddress): Result<UserAddressResponse> {
        return apiService.updateDeliveryAddressV8Legacy(UpdateUserAddressRequest(userAddress))
    }

    suspend fun updateOrderAddress(orderId: String, userAddress: UserAddress): Result<OrderResponse> {
        return apiService.setOrderAddressV8Legacy(orderId, userAddress)
    }

    /**
     * Of all the calls here, only this one switches to Dispatchers.IO; the others run on the
     * caller's dispatcher, so callers of those must not assume IO.
     */
    suspend fun loadOnIo(orderId: String): Result<OrderPaymentStatusResponse> {
        return withContext(Dispatchers.IO) {
            apiService.getBiometricsECommerceV9Legacy(orderId)
        }
    }

    suspend fun getOrderTracking(orderId: String): Result<OrderTrackingStatusResponse> {
        return apiService.getECommerceTrackingV9Legacy(orderId)
    }

    suspend fun getOrderReceipt(orderId: String): Result<OrderReceiptPaymentResponse> {
        return apiService.getReceiptECommerceV9Legacy(orderId)
    }

    suspend fun getDeliveryInfo(userId: String): Result<UserAddress?> {
        // The second request field is always null, so delivery info is looked up by user id alone.
        return apiService.getDeliveryInfoV8Legacy(DeliveryInfoRequest(userId, null))
    }

    suspend fun getOrder(orderId: String): Result<CreateOrderResponse> {
        return apiService.getECommercePaymentsV9Legacy(orderId)
    }

    suspend fun getPaymentStatus(orderId: String): Result<LegacyPaynmentStatusResponse> {
        return apiService.getPaymentStatusECommerceV9Legacy(orderId)
    }

    /**
     * Despite the name, this calls the Adyen details endpoint, not a separate order status
     * endpoint, and returns the same type as getPaymentStatus.
     */
    suspend fun getOrderStatus(orderId: String): Result<LegacyPaynmentStatusResponse> {
        return apiService.getAdyenDetailsV9Legacy(orderId)
    }

    suspend fun requestAdditionalAuth(orderId: String, authProvider: PaymentProvider, authPayload: AuthorizationPayload): Result<AuthenticationActionResponse> {
        return apiService.authenticateECommerceActionV9Legacy(orderId, AdditionalAuthRequest(authProvider, authPayload))
    }

    suspend fun submitAdditionalAuth(orderId: String, authProvider: PaymentProvider, authPayload: AuthorizationPayload): Result<OrderResponse> {
        return apiService.authenticateAdyenDetailsV9Legacy(orderId, AdditionalAuthRequest(authProvider, authPayload))
    }

    /**
     * Despite the name, this calls the Adyen payment methods endpoint.
     */
    suspend fun getPaymentIntent(orderId: String): Result<LegacyPaynmentStatusResponse> {
        return apiService.getAdyenPaymentMethodsV9Legacy(orderId)
    }

    /**
     * The request is passed to the payment session endpoint unchanged; the parameter name
     * autoSelect is only a label here.
     */
    suspend fun getPaymentMethods(orderId: String, autoSelect: PaymentMethodsRequest): Result<AdyenPaymentMethods> {
        return apiService.getAdyenPaymentSessionV9Legacy(orderId, autoSelect)
    }

    suspend fun createOrderV8(orderId: String, quantity: Int, itemOri: String?): Result<CreateOrderResponse> {
        return apiService.createOrderECommerceV8Legacy(orderId, CreateOrderRequestV8(quantity, itemOri))
    }

    suspend fun cancelOrder(orderId: String): Result<ResponseSuccess> {
        // An empty CancelOrderRequest is always sent, so no cancel reason reaches the server.
        return apiService.abortOrderECommerceV9Legacy(orderId, CancelOrderRequest())
    }
    //endregion
}
