package app.payment2

import app.auth2.BioMetricDao
import app.request.ImpressionEntity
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
import app.model.id.ItemId
import com.app.tgtg.model.remote.order.OrderInfo
import com.app.tgtg.model.remote.order.OrderResult
import com.app.tgtg.model.remote.order.Payments
import com.app.tgtg.model.remote.order.response.AbortOrderResponse
import com.app.tgtg.model.remote.order.response.CreateOrderResponse
import com.app.tgtg.model.remote.order.response.LegacyPaymentResponse
import com.app.tgtg.model.remote.order.response.PaymentResponse
import com.app.tgtg.model.remote.payment.response.BiometricsResponse
import com.app.tgtg.model.remote.payment.response.PaymentMethodsResponse
import com.app.tgtg.model.remote.user.response.DeliveryInfoResponse
import com.app.tgtg.model.remote.user.response.UserAddressValidationResponse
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
        return apiService.getPriceSpecifications(userId, PriceSpecificationsRequest(isVegan)).getOrNull()
    }

    /**
     * Same as above: a failed request returns null rather than a failure, so no error reaches the
     * caller.
     */
    suspend fun getExtendedPriceSpecifications(userId: String, actualPrice: Int, minEta: Int): ExtendedPriceSpecification? {
        return apiService.getExtendedPriceSpecifications(userId, ExtendedPriceSpecificationsRequest(actualPrice, minEta)).getOrNull()
    }

    @JvmName("getCart") // called by name from Java
    suspend fun getCart(userId: String): Result<PaymentResponse> {
        return apiService.getOrderPayment(userId)
    }

    @JvmName("createOrder") // called by name from Java
    suspend fun createOrder(userId: String, itemCount: Int): Result<CreateOrderResponse> {
        return apiService.createOrderLegacy(userId, CreateOrderRequest(itemCount))
    }

    @JvmName("getPaymentOptions") // called by name from Java
    suspend fun getPaymentOptions(paymentId: String, orderOptions: PaymentMethodsRequest): Result<PaymentMethodsResponse> {
        return apiService.getItemPaymentMethods(paymentId, orderOptions)
    }

    /**
     * The payload, provider and autoSubmit are wrapped into one Authorization; autoSubmit may be
     * null and is passed on as is.
     */
    @JvmName("createPayment") // called by name from Java
    suspend fun createPayment(orderId: String, authPayload: AuthorizationPayload, authProvider: PaymentProvider, autoSubmit: String?): Result<LegacyPaymentResponse> {
        return apiService.payLegacyOrder(orderId, CreatePaymentRequest(Authorization(authPayload, authProvider, autoSubmit)))
    }

    @JvmName("createMultiPayment") // called by name from Java
    suspend fun createMultiPayment(transactionId: String, orderIds: List<String>): Result<PaymentResponse> {
        return apiService.payMultiOrder(transactionId, CreateMultiPaymentRequest(orderIds))
    }

    @JvmName("updateUserAddress") // called by name from Java
    suspend fun updateUserAddress(userAddress: UserAddress): Result<UserAddressValidationResponse> {
        return apiService.updateDeliveryAddress(UpdateUserAddressRequest(userAddress))
    }

    @JvmName("updateOrderAddress") // called by name from Java
    suspend fun updateOrderAddress(orderId: String, userAddress: UserAddress): Result<UserAddressValidationResponse> {
        return apiService.setOrderAddress(orderId, userAddress)
    }

    /**
     * Of all the calls here, only this one switches to Dispatchers.IO; the others run on the
     * caller's dispatcher, so callers of those must not assume IO.
     */
    @JvmName("loadOnIo") // called by name from Java
    suspend fun loadOnIo(orderId: String): Result<BiometricsResponse> {
        return withContext(Dispatchers.IO) {
            apiService.getPaymentBiometrics(orderId)
        }
    }

    @JvmName("getOrderTracking") // Java (GetOrderTrackingContinuation) calls it by this name
    suspend fun getOrderTracking(orderId: String): Result<OrderInfo> {
        return apiService.getOrderStatus(orderId)
    }

    @JvmName("getOrderReceipt") // called by name from Java
    suspend fun getOrderReceipt(orderId: String): Result<PaymentResponse> {
        return apiService.getOrderPayment(orderId)
    }

    @JvmName("getDeliveryInfo") // called by name from Java
    suspend fun getDeliveryInfo(userId: String): Result<DeliveryInfoResponse> {
        return apiService.getDeliveryInfo(DeliveryInfoRequest(ItemId(userId)))
    }

    /** The address form of [itemId]'s delivery: the fields the user's country asks for and the saved address. */
    suspend fun getDeliveryAddressInfo(itemId: String): Result<com.app.tgtg.model.remote.user.requests.DeliveryAddressInfoResponse> {
        return apiService.getDeliveryAddressInfo(itemId)
    }

    @JvmName("getOrder") // called by name from Java
    suspend fun getOrder(orderId: String): Result<OrderResult> {
        return apiService.getOrder(orderId)
    }

    @JvmName("getPaymentStatus") // called by name from Java
    suspend fun getPaymentStatus(orderId: String): Result<Payments> {
        return apiService.getPayment(orderId)
    }

    /**
     * The state of a payment of the older checkout.
     */
    @JvmName("getOrderStatus") // called by name from Java
    suspend fun getOrderStatus(orderId: String): Result<LegacyPaymentResponse> {
        return apiService.getLegacyPayment(orderId)
    }

    @JvmName("requestAdditionalAuth") // called by name from Java
    suspend fun requestAdditionalAuth(orderId: String, authProvider: PaymentProvider, authPayload: AuthorizationPayload): Result<Payments> {
        return apiService.authorizePaymentAdditional(orderId, AdditionalAuthRequest(authProvider, authPayload))
    }

    @JvmName("submitAdditionalAuth") // called by name from Java
    suspend fun submitAdditionalAuth(orderId: String, authProvider: PaymentProvider, authPayload: AuthorizationPayload): Result<LegacyPaymentResponse> {
        return apiService.authorizeLegacyPayment(orderId, AdditionalAuthRequest(authProvider, authPayload))
    }

    /**
     * The payments made for an order.
     */
    @JvmName("getPaymentIntent") // Java (GetPaymentIntentContinuation) calls it by this name
    suspend fun getPaymentIntent(orderId: String): Result<PaymentResponse> {
        return apiService.getOrderPayment(orderId)
    }

    /**
     * The request is passed to the first version of the payment methods endpoint unchanged; the
     * parameter name autoSelect is only a label here.
     */
    @JvmName("getPaymentMethods") // called by name from Java
    suspend fun getPaymentMethods(orderId: String, autoSelect: PaymentMethodsRequest): Result<PaymentMethodsResponse> {
        return apiService.getItemPaymentMethodsV1(orderId, autoSelect)
    }

    @JvmName("createOrderV8") // called by name from Java
    suspend fun createOrderV8(orderId: String, quantity: Int, itemOri: String?): Result<CreateOrderResponse> {
        return apiService.createOrderV8(orderId, CreateOrderRequestV8(quantity, itemOri))
    }

    @JvmName("cancelOrder") // called by name from Java
    suspend fun cancelOrder(orderId: String): Result<AbortOrderResponse> {
        // An empty CancelOrderRequest is always sent, so no cancel reason reaches the server.
        return apiService.abortOrder(orderId, CancelOrderRequest())
    }
    //endregion

    // ---- pay2
    /** The item, loaded again (the checkout's LoadItemContinuation). */
    suspend fun loadItem(itemId: String?): Result<com.app.tgtg.model.remote.item.response.BasicItem?> {
        return apiService.getItem(itemId, com.app.tgtg.model.remote.item.requests.ItemRequest(), app.data.repository.DiscoverRepository.getTimeZoneOffset(), null)
    }

    /** Forgets the biometric confirmation secret of a removed saved card. */
    suspend fun deleteBiometricKeyFromDB(key: String) {
        bioMetricDao.deleteByKey(key)
    }

    /**
     * Registers [bio] again for its saved payment method: the secret kept for the method is
     * dropped and [bio]'s secret stored in its place.
     */
    suspend fun unregisterPayment(bio: ImpressionEntity) {
        bioMetricDao.deleteByKey(bio.id)
        bioMetricDao.insert(bio)
    }
}
