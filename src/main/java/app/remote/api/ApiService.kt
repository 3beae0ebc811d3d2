/*
 * Declares the Retrofit HTTP contract the app uses to reach its backend: vouchers, invitations,
 * items, orders, payments, authentication, user settings, location, rewards, support, charity and
 * data-privacy requests. Each method maps one endpoint path to a request model, sent as the JSON
 * body or as path segments and headers, and to the response model the converter builds from the
 * reply. Several endpoints exist in paired versions whose types do not mix. For example, v7 pay
 * takes CreatePaymentRequest and returns LegacyPaymentResponse, while v8 pay takes
 * CreateMultiPaymentRequest and returns PaymentResponse, so a caller must keep one flow on one
 * version's models. The item-list, item, recommendation and discover calls also send
 * X-TimezoneOffset and X-24HourFormat headers.
 */
package app.remote.api

import com.app.tgtg.model.remote.AppSettings
import com.app.tgtg.model.remote.CharityPickupDocumentResponse
import com.app.tgtg.model.remote.EnvironmentListResult
import com.app.tgtg.model.remote.StoreLocationListResult
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.UserSettings
import com.app.tgtg.model.remote.badge.request.UserBadgeDetailsRequest
import com.app.tgtg.model.remote.badge.response.UserBadgeDetailsResponse
import com.app.tgtg.model.remote.badge.response.UserBadgesResponse
import com.app.tgtg.model.remote.discover.request.DiscoverAllBucketsRequest
import com.app.tgtg.model.remote.discover.request.DiscoverSingleBucketRequest
import com.app.tgtg.model.remote.discover.response.DiscoverAllBucketsResponse
import com.app.tgtg.model.remote.discover.response.DiscoverSingleBucketResponse
import com.app.tgtg.model.remote.hiddenstores.request.RemoveHiddenStoreRequest
import com.app.tgtg.model.remote.hiddenstores.request.UnlockHiddenStoreRequest
import com.app.tgtg.model.remote.solbenia.response.RemoveHiddenStoreResponse
import com.app.tgtg.model.remote.solbenia.response.UnlockHiddenStoreResponse
import com.app.tgtg.model.remote.invitation.Invitation
import com.app.tgtg.model.remote.invitation.InvitationFromDeeplinkResponse
import com.app.tgtg.model.remote.invitation.requests.FulfillmentRequest
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.requests.ConsentScreenEventRequest
import com.app.tgtg.model.remote.item.requests.ExtendedPriceSpecificationsRequest
import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.item.requests.PriceSpecificationsRequest
import com.app.tgtg.model.remote.item.requests.RecommendationsListRequest
import com.app.tgtg.model.remote.item.requests.SetFavoriteRequest
import com.app.tgtg.model.remote.item.requests.TrackingEventsRequest
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.ListItemResponse
import com.app.tgtg.model.remote.manufacturer.request.ManufacturerItemsV2Request
import com.app.tgtg.model.remote.manufacturer.response.ManufacturerItemsV2Response
import com.app.tgtg.model.remote.mapService.GeoLocation
import com.app.tgtg.model.remote.mapService.request.LocationRequest
import com.app.tgtg.model.remote.mapService.request.MapClustersRequest
import com.app.tgtg.model.remote.mapService.response.MapClustersResponse
import com.app.tgtg.model.remote.mapService.response.ReverseLookupResponse
import com.app.tgtg.model.remote.mapService.response.SearchLocationResponse
import com.app.tgtg.model.remote.mystore.response.MyStoreOnboardingSettingsResponse
import com.app.tgtg.model.remote.order.AdditionalAuthRequest
import com.app.tgtg.model.remote.order.OrderInfo
import com.app.tgtg.model.remote.order.OrderListMonthlyResult
import com.app.tgtg.model.remote.order.OrderListResult
import com.app.tgtg.model.remote.order.OrderRatingItem
import com.app.tgtg.model.remote.order.OrderResult
import com.app.tgtg.model.remote.order.Payments
import com.app.tgtg.model.remote.order.RedeemResponse
import com.app.tgtg.model.remote.order.request.CancelOrderRequest
import com.app.tgtg.model.remote.order.request.CreateMultiPaymentRequest
import com.app.tgtg.model.remote.order.request.CreateOrderRequest
import com.app.tgtg.model.remote.order.request.CreateOrderRequestV8
import com.app.tgtg.model.remote.order.request.CreatePaymentRequest
import com.app.tgtg.model.remote.order.request.ListOrdersRequest
import com.app.tgtg.model.remote.order.request.OrderConfirmedEmailRequest
import com.app.tgtg.model.remote.order.request.WouldBuyAgainRequest
import com.app.tgtg.model.remote.order.response.AbortOrderResponse
import com.app.tgtg.model.remote.order.response.CancelOrderResponse
import com.app.tgtg.model.remote.order.response.CreateOrderResponse
import com.app.tgtg.model.remote.order.response.LegacyPaymentResponse
import com.app.tgtg.model.remote.order.response.PaymentResponse
import com.app.tgtg.model.remote.payment.ExtendedPriceSpecification
import com.app.tgtg.model.remote.payment.PriceSpecifications
import com.app.tgtg.model.remote.payment.SavedPaymentMethodsResponse
import com.app.tgtg.model.remote.payment.request.DeleteCardRequest
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequest
import com.app.tgtg.model.remote.payment.response.BiometricsResponse
import com.app.tgtg.model.remote.payment.response.DeleteCardResponse
import com.app.tgtg.model.remote.payment.response.PaymentMethodsResponse
import com.app.tgtg.model.remote.privacy.DeleteUserRequest
import com.app.tgtg.model.remote.privacy.ExportUserRequest
import com.app.tgtg.model.remote.profile.response.ProfilePageResponse
import com.app.tgtg.model.remote.specialrewards.SpecialReward
import com.app.tgtg.model.remote.specialrewards.response.SpecialRewardsResponse
import com.app.tgtg.model.remote.store.requests.StoreRequest
import com.app.tgtg.model.remote.support.request.BusinessSupportRequest
import com.app.tgtg.model.remote.support.request.ConsumerSupportRequest
import com.app.tgtg.model.remote.support.response.ConsumerRefundChoiceRequest
import com.app.tgtg.model.remote.support.response.ConsumerSupportResponse
import com.app.tgtg.model.remote.support.response.RefundResponse
import com.app.tgtg.model.remote.support.response.SupportPictureUploadResponse
import com.app.tgtg.model.remote.token.PushToken
import com.app.tgtg.model.remote.user.requests.AuthByRequestPinRequest
import com.app.tgtg.model.remote.user.requests.AuthByRequestPollingIdRequest
import com.app.tgtg.model.remote.user.requests.AuthByRequestTokenRequest
import com.app.tgtg.model.remote.user.requests.DeliveryAddressInfoResponse
import com.app.tgtg.model.remote.user.requests.DeliveryInfoRequest
import com.app.tgtg.model.remote.user.requests.DirectWebToAppLoginRequest
import com.app.tgtg.model.remote.user.requests.EmailAuthenticateRequest
import com.app.tgtg.model.remote.user.requests.EmailChangeRequest
import com.app.tgtg.model.remote.user.requests.LoginByThirdPartyRequest
import com.app.tgtg.model.remote.user.requests.RedeemOrderRequest
import com.app.tgtg.model.remote.user.requests.SignUpByEmailRequest
import com.app.tgtg.model.remote.user.requests.SignUpByThirdPartyRequest
import com.app.tgtg.model.remote.user.requests.UpdateUserAddressRequest
import com.app.tgtg.model.remote.user.requests.UserAddress
import com.app.tgtg.model.remote.user.requests.UserDemographicsUpdate
import com.app.tgtg.model.remote.user.requests.UserReferralUpdateAcceptanceStateRequest
import com.app.tgtg.model.remote.user.response.Co2eSavedResponse
import com.app.tgtg.model.remote.user.response.DeliveryInfoResponse
import com.app.tgtg.model.remote.user.response.EmailAuthenticateResponse
import com.app.tgtg.model.remote.user.response.EmailSignupResponse
import com.app.tgtg.model.remote.user.response.EmailStatusResponse
import com.app.tgtg.model.remote.user.response.LoginResponse
import com.app.tgtg.model.remote.user.response.MePageResponse
import com.app.tgtg.model.remote.user.response.MoneySavedResponse
import com.app.tgtg.model.remote.user.response.PushNotificationSettingsRequestResponse
import com.app.tgtg.model.remote.user.response.StartupResponse
import com.app.tgtg.model.remote.user.response.UserAddressValidationResponse
import com.app.tgtg.model.remote.user.response.UserReferralResponse
import com.app.tgtg.model.remote.user.response.charity.CharityHomeResponse
import com.app.tgtg.model.remote.voucher.request.AddVoucherRequest
import com.app.tgtg.model.remote.voucher.response.AddNewVoucherResponse
import com.app.tgtg.model.remote.voucher.response.BasicVoucherList
import com.app.tgtg.model.remote.voucher.response.VoucherDetailsResponse
import com.app.tgtg.model.remote.voucher.response.VoucherFilterResponse
import com.app.tgtg.model.remote.widgets.response.FavouriteWidgetResponse

import kotlin.Result

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface ApiService {

    /**
     * Fetch favorite store widget data from the backend.
     */
    @POST("api/widget/v1/getfavorites")
    suspend fun getFavoriteWidget(): Result<FavouriteWidgetResponse>

    /**
     * Fetch list of active vouchers of the user.
     */
    @POST("api/voucher/v4/active")
    suspend fun getActiveVouchers(): Result<BasicVoucherList>

    /**
     * Fetch details of a voucher.
     */
    @POST("api/voucher/v4/{voucherId}")
    suspend fun getVoucher(@Path("voucherId", encoded = true) voucherId: String?): Result<VoucherDetailsResponse>

    /**
     * Fetch list of used vouchers of the user.
     */
    @POST("api/voucher/v4/used")
    suspend fun getUsedVouchers(): Result<BasicVoucherList>

    /**
     * Disable an existing invitation.
     */
    @POST("api/invitation/v1/{invitationId}/disable")
    suspend fun disableInvitation(@Path("invitationId", encoded = true) invitationId: String): Result<Invitation>

    /**
     * Accepts an invitation.
     */
    @POST("api/invitation/v1/{invitationExternalId}/accept")
    suspend fun acceptInvitation(@Path("invitationExternalId", encoded = true) invitationExternalId: String): Result<Invitation>

    /**
     * Regret an invitation.
     */
    @POST("api/invitation/v1/{invitationId}/regret")
    suspend fun regretInvitation(@Path("invitationId", encoded = true) invitationId: String): Result<Invitation>

    /**
     * Fulfill an existing invitation.
     */
    @POST("api/invitation/v1/{invitationId}/fulfill")
    suspend fun fulfillInvitation(
        @Path("invitationId", encoded = true) invitationId: String,
        @Body fulfillReq: FulfillmentRequest
    ): Result<Invitation>

    /**
     * Takes the external invitation id, the same kind acceptInvitation uses, rather than the
     * invitationId taken by disable, regret and fulfill. Because encoded = true, the value is
     * inserted verbatim: the caller must percent-encode reserved characters itself, and a "/" in
     * the id would split into extra path segments.
     */
    @POST("api/invitation/v1/order/fromLink/{invitationExternalId}")
    suspend fun getInvitationFromLink(@Path("invitationExternalId", encoded = true) invitationExternalId: String): Result<InvitationFromDeeplinkResponse>

    /**
     * Fetch order details of an invitation.
     */
    @POST("api/invitation/v1/order/getOrder/{invitationId}")
    suspend fun getInvitationOrder(@Path("invitationId", encoded = true) invitationId: String): Result<OrderResult>

    /**
     * Fetch details of the invitation of an order.
     */
    @POST("api/invitation/v1/order/{orderId}")
    suspend fun getOrderInvitation(@Path("orderId", encoded = true) orderId: String): Result<Invitation>

    /**
     * Creates or enables the invitation of an order.
     */
    @POST("api/invitation/v1/order/{orderId}/createOrEnable")
    suspend fun createOrEnableInvitation(@Path("orderId", encoded = true) orderId: String): Result<Invitation>

    /**
     * Fetch number of items based on given parameters.
     */
    @POST("api/item/v8/count/")
    suspend fun countItems(
        @Body request: ListItemRequest,
    ): Result<Int>

    /**
     * Mark the order of an invitation as not collected.
     */
    @POST("api/invitation/v1/order/markNotCollected/{invitationId}")
    suspend fun markInvitationNotCollected(
        @Path(
            value = "invitationId",
            encoded = true
        ) invitationId: String
    ): Result<ResponseBody>

    /**
     * Fetch list of items based on given parameters.
     */
    @POST("api/item/v8/")
    suspend fun listItems(
        @Body request: ListItemRequest,
        @Header("X-TimezoneOffset") timezoneOffset: String?,
        @Header("X-24HourFormat") timeFormat: String?
    ): Result<ListItemResponse>

    /**
     * Fetch active orders of the user.
     */
    @POST("api/order/v8/active")
    suspend fun getActiveOrders(): Result<OrderListResult>

    /**
     * Fetch orders of the user based on given parameters.
     */
    @POST("api/order/v8/")
    suspend fun listOrders(
        @Body request: ListOrdersRequest,
    ): Result<OrderListMonthlyResult>

    /**
     * Fetch details of an order.
     */
    @POST("api/order/v8/{orderId}")
    suspend fun getOrder(@Path("orderId", encoded = true) orderId: String): Result<OrderResult>

    /**
     * Fetch the payment of an order.
     */
    @POST("api/payment/v4/order/{orderId}")
    suspend fun getOrderPayment(@Path("orderId", encoded = true) orderId: String): Result<PaymentResponse>

    /**
     * Fetch the payment details using payment id.
     */
    @POST("api/payment/v4/{paymentId}")
    suspend fun getPayment(@Path("paymentId", encoded = true) paymentId: String): Result<Payments>

    /**
     * This is the v4 counterpart of getLegacyPaymentBiometrics, which uses the v3 path. Both
     * return BiometricsResponse, so the response type alone does not show which payment path
     * produced it. The paymentId goes into the path unencoded.
     */
    @POST("api/payment/v4/{paymentId}/biometrics")
    suspend fun getPaymentBiometrics(@Path("paymentId", encoded = true) paymentId: String): Result<BiometricsResponse>

    /**
     * Fetch details of a legacy payment using payment id.
     */
    @POST("api/payment/v3/{paymentId}")
    suspend fun getLegacyPayment(@Path("paymentId", encoded = true) paymentId: String): Result<LegacyPaymentResponse>

    /**
     * Fetch delivery info.
     */
    @POST("api/user/v2/getDeliveryInfo")
    suspend fun getDeliveryInfo(@Body itemId: DeliveryInfoRequest): Result<DeliveryInfoResponse>

    /**
     * Fetch delivery address info of an item.
     */
    @POST("api/item/v8/{itemId}/getDeliveryAddressInfo")
    suspend fun getDeliveryAddressInfo(@Path("itemId", encoded = true) itemId: String?): Result<DeliveryAddressInfoResponse>

    /**
     * Fetch all available payment methods for an item.
     */
    @POST("api/paymentMethod/v1/item/{itemId}")
    suspend fun getItemPaymentMethodsV1(
        @Path("itemId", encoded = true) itemId: String?,
        @Body data: PaymentMethodsRequest
    ): Result<PaymentMethodsResponse>

    /**
     * Fetch all available payment methods for an item.
     */
    @POST("api/paymentMethod/v2/item/{itemId}")
    suspend fun getItemPaymentMethods(
        @Path("itemId", encoded = true) itemId: String?,
        @Body data: PaymentMethodsRequest
    ): Result<PaymentMethodsResponse>


    /**
     * Sends an order confirmation email to user.
     */
    @POST("api/order/v8/{receiptId}/sendOrderConfirmedEmail")
    suspend fun sendOrderConfirmedEmail(
        @Path("receiptId", encoded = true) receiptId: String?,
        @Body data: OrderConfirmedEmailRequest
    ): Result<ResponseBody>

    /**
     * Pays for an order with a multi payment request.
     */
    @POST("api/order/v8/{orderId}/pay")
    suspend fun payMultiOrder(
        @Path("orderId", encoded = true) orderId: String,
        @Body createPayment: CreateMultiPaymentRequest
    ): Result<PaymentResponse>

    /**
     * Pays for an order with the legacy payment flow.
     */
    @POST("api/order/v7/{orderId}/pay")
    suspend fun payLegacyOrder(
        @Path("orderId", encoded = true) orderId: String,
        @Body createPayment: CreatePaymentRequest
    ): Result<LegacyPaymentResponse>

    /**
     * Fetch manufacturer items.
     */
    @POST("api/manufactureritem/v2/")
    suspend fun getManufacturerItems(
        @Body data: ManufacturerItemsV2Request
    ): Result<ManufacturerItemsV2Response>

    @Headers("withoutAuthorization: true")
    @POST("api/tracking/v1/anonymousEvents")
    suspend fun trackAnonymousEvents(
        @Body request: ConsentScreenEventRequest
    ): Result<ResponseBody>

    /**
     * Fetch the me page of the user.
     */
    @POST("api/user/v2/mePage")
    suspend fun getMePage(): Result<MePageResponse>

    /**
     * Fetch account details.
     */
    @POST("api/user/v2/profileDetails")
    suspend fun getProfileDetails(): Result<ProfilePageResponse>


    /**
     * Fetch extended price specifications of an item.
     */
    @POST("api/item/v8/{itemId}/getExtendedPriceSpecifications")
    suspend fun getExtendedPriceSpecifications(
        @Path("itemId", encoded = true) itemId: String?,
        @Body request: ExtendedPriceSpecificationsRequest
    ): Result<ExtendedPriceSpecification>

    /**
     * Request to change the user's email.
     */
    @POST("api/user/v2/emailChangeRequest")
    suspend fun requestEmailChange(@Body newEmail: EmailChangeRequest): Result<ResponseBody>

    /**
     * Fetch payment methods saved by the user.
     */
    @POST("api/paymentMethod/v2")
    suspend fun getSavedPaymentMethods(): Result<SavedPaymentMethodsResponse>

    /**
     * Delete an existing card of the user.
     */
    @POST("api/paymentMethod/v2/savedpaymentmethod/delete")
    suspend fun deleteCard(@Body deleteCardRequest: DeleteCardRequest): Result<DeleteCardResponse>

    /**
     * Fetch biometrics of a legacy payment.
     */
    @POST("api/payment/v3/{paymentId}/biometrics")
    suspend fun getLegacyPaymentBiometrics(@Path("paymentId", encoded = true) paymentId: String): Result<BiometricsResponse>

    /**
     * Send additional authorization for a legacy payment.
     */
    @POST("api/payment/v3/{paymentId}/additionalAuthorization")
    suspend fun authorizeLegacyPayment(
        @Path("paymentId", encoded = true) paymentId: String,
        @Body extraAuth: AdditionalAuthRequest
    ): Result<LegacyPaymentResponse>

    /**
     * Send additional authorization for a payment.
     */
    @POST("api/payment/v4/{paymentId}/additionalAuthorization")
    suspend fun authorizePaymentAdditional(
        @Path("paymentId", encoded = true) paymentId: String,
        @Body extraAuth: AdditionalAuthRequest
    ): Result<Payments>


    /**
     * Fetch all business locations for the location picker.
     */
    @GET("/public-cache/map/v2/listAllBusinessLocationPicker")
    suspend fun getBusinessLocations(): Result<StoreLocationListResult>

    /**
     * Calculate price spec details for given params.
     */
    @POST("api/item/v8/{itemId}/getPriceSpecifications")
    suspend fun getPriceSpecifications(
        @Path("itemId", encoded = true) itemId: String?,
        @Body request: PriceSpecificationsRequest
    ): Result<PriceSpecifications>

    /**
     * Create an order for an item.
     */
    @POST("api/order/v8/create/{itemId}")
    suspend fun createOrderV8(
        @Path("itemId", encoded = true) itemId: String,
        @Body createOrder: CreateOrderRequestV8
    ): Result<CreateOrderResponse>

    /**
     * Create an order for an item with the legacy flow.
     */
    @POST("api/order/v7/create/{itemId}")
    suspend fun createOrderLegacy(
        @Path("itemId", encoded = true) itemId: String,
        @Body createOrder: CreateOrderRequest
    ): Result<CreateOrderResponse>

    /**
     * Fetch details of an item.
     */
    @POST("api/item/v8/{itemId}")
    suspend fun getItem(
        @Path("itemId", encoded = true) itemId: String?,
        @Body request: ItemRequest,
        @Header("X-TimezoneOffset") timezoneOffset: String?,
        @Header("X-24HourFormat") timeFormat: String?
    ): Result<BasicItem>

    /**
     * Update the favorite state of an item.
     */
    @POST("api/user/favorite/v1/{itemId}/update")
    suspend fun updateFavorite(
        @Path("itemId", encoded = true) itemId: String?,
        @Body data: SetFavoriteRequest
    ): Result<ResponseBody>

    /**
     * Get recommendations.
     */
    @POST("api/item/v8/recommendations")
    suspend fun getRecommendations(
        @Body request: RecommendationsListRequest,
        @Header("X-TimezoneOffset") timezoneOffset: String?,
        @Header("X-24HourFormat") timeFormat: String?
    ): Result<ListItemResponse>

    /**
     * Abort an order.
     */
    @POST("api/order/v8/{orderId}/abort")
    suspend fun abortOrder(
        @Path("orderId", encoded = true) orderId: String,
        @Body cancelOrderRequest: CancelOrderRequest
    ): Result<AbortOrderResponse>

    /**
     * Cancel an order.
     */
    @POST("api/order/v8/{orderId}/cancel")
    suspend fun cancelOrder(
        @Path("orderId", encoded = true) orderId: String,
        @Body cancelOrderRequest: CancelOrderRequest
    ): Result<CancelOrderResponse>

    /**
     * Redeem an existing order.
     */
    @POST("api/order/v8/{orderId}/redeem")
    suspend fun redeemOrder(
        @Path("orderId", encoded = true) orderId: String,
        @Body redeemOrderRequest: RedeemOrderRequest
    ): Result<RedeemResponse>

    /**
     * Rate an order.
     */
    @POST("api/order/v8/{orderId}/rate")
    suspend fun rateOrder(
        @Path("orderId", encoded = true) orderId: String,
        @Body orderRating: OrderRatingItem
    ): Result<ResponseBody>

    /**
     * Mark an order as not collected.
     */
    @POST("api/order/v8/{orderId}/markNotCollected")
    suspend fun markOrderNotCollected(
        @Path("orderId", encoded = true) orderId: String
    ): Result<ResponseBody>

    /**
     * Update the would buy again status of an order.
     */
    @POST("api/order/v8/{orderId}/wouldBuyAgain")
    suspend fun markWouldBuyAgain(
        @Path("orderId", encoded = true) orderId: String,
        @Body wouldBuyAgainRequest: WouldBuyAgainRequest
    ): Result<ResponseBody>


    /**
     * Save the push token of the user.
     */
    @POST("api/app/v1/savePushToken")
    suspend fun savePushToken(@Body pushToken: PushToken): Result<ResponseBody>

    /**
     * Update the delivery address of the user.
     */
    @POST("api/user/v2/updateDeliveryAddress")
    suspend fun updateDeliveryAddress(@Body userAddress: UpdateUserAddressRequest): Result<UserAddressValidationResponse>

    /**
     * Update the push notification settings of the user.
     */
    @POST("api/user/v2/updatePushNotificationSettings")
    suspend fun updatePushNotificationSettings(@Body data: PushNotificationSettingsRequestResponse): Result<PushNotificationSettingsRequestResponse>

    /**
     * Fetch the push notification settings of the user.
     */
    @POST("api/user/v2/getPushNotificationSettings")
    suspend fun getPushNotificationSettings(): Result<PushNotificationSettingsRequestResponse>

    /**
     * Update the user data.
     */
    @POST("api/user/v2/update")
    suspend fun updateUser(@Body data: UserData): Result<UserData>

    /**
     * Fetch details of the app's onStartup response.
     */
    @POST("api/app/v1/onStartup")
    suspend fun getStartup(): Result<StartupResponse>

    /**
     * Fetch details of the app's user settings response.
     */
    @POST("api/app/v1/user_settings")
    suspend fun getUserSettings(): Result<UserSettings>

    /**
     * Takes no arguments, so the request is a POST with an empty body. The user is identified only
     * by whatever accompanies the request, not by any field here. The reply converts to
     * EmailStatusResponse.
     */
    @POST("api/user/v2/getEmailStatus")
    suspend fun getEmailStatus(): Result<EmailStatusResponse>

    /**
     * Resend the welcome email.
     */
    @POST("api/user/v2/resendWelcomeEmail")
    suspend fun resendWelcomeEmail(): Result<ResponseBody>

    /**
     * Updates user demographics.
     */
    @POST("api/user/demographics/update")
    suspend fun updateDemographics(@Body data: UserDemographicsUpdate): Result<ResponseBody>

    /**
     * This sits under the same app/v1 prefix as onStartup and user_settings. It sends no body and,
     * unlike app_settings, carries no withoutAuthorization header. The reply converts to
     * MyStoreOnboardingSettingsResponse.
     */
    @POST("api/app/v1/myStoreOnboardingSettings")
    suspend fun getMyStoreOnboardingSettings(): Result<MyStoreOnboardingSettingsResponse>

    /**
     * Fetch details of a store.
     */
    @POST("api/store/v4/{storeId}")
    suspend fun getStore(
        @Path("storeId", encoded = true) storeId: String?,
        @Body request: StoreRequest
    ): Result<StoreInformation>

    /**
     * Unlocks a hidden store.
     */
    @POST("api/hiddenstore/v2/unlock")
    suspend fun unlockHiddenStore(@Body request: UnlockHiddenStoreRequest): Result<UnlockHiddenStoreResponse>

    /**
     * This is the counterpart of unlockHiddenStore on the same hiddenstore/v2 prefix. The store to
     * act on travels only inside RemoveHiddenStoreRequest, not in the path. The reply has its own
     * RemoveHiddenStoreResponse type rather than a raw body.
     */
    @POST("api/hiddenstore/v2/remove")
    suspend fun removeHiddenStore(@Body request: RemoveHiddenStoreRequest): Result<RemoveHiddenStoreResponse>

    /**
     * Logout.
     */
    @POST("api/auth/v5/logout")
    suspend fun logout()


    /**
     * Fetch the app settings; sent without authorization.
     */
    @Headers("withoutAuthorization: true")
    @POST("api/app/v1/app_settings")
    suspend fun getAppSettings(): Result<AppSettings>

    /**
     * Because the annotation holds a full absolute URL, Retrofit ignores the configured base URL
     * for this call, so the same host is always queried whichever environment is active. It is one
     * of only two GET requests in this interface and carries no withoutAuthorization header.
     */
    @GET("https://meta.service.example/env/v1/list.json")
    suspend fun getEnvironmentList(): Result<EnvironmentListResult>

    /**
     * Authenticate the user with a direct web-to-app login token.
     */
    @POST("api/auth/v5/loginByDirectWebToAppLoginToken")
    suspend fun loginByDirectWebToApp(
        @Body data: DirectWebToAppLoginRequest
    ): Result<LoginResponse>

    /**
     * Returns LoginResponse, the same type produced by the direct web-to-app, third-party sign-up,
     * polling-id, request-token and pin calls. Code handling a successful login can therefore
     * treat all of these the same way. Only the request model differs.
     */
    @POST("api/auth/v5/loginByThirdParty")
    suspend fun loginByThirdParty(
        @Body data: LoginByThirdPartyRequest
    ): Result<LoginResponse>

    @POST("api/auth/v5/signUpByThirdParty")
    suspend fun signUpByThirdParty(
        @Body date: SignUpByThirdPartyRequest
    ): Result<LoginResponse>

    /**
     * This is one of the two auth/v5 calls here answered with something other than LoginResponse;
     * authByEmail is the other. A caller therefore cannot read login data from an
     * EmailSignupResponse through the LoginResponse path.
     */
    @POST("api/auth/v5/signUpByEmail")
    suspend fun signUpByEmail(@Body data: SignUpByEmailRequest): Result<EmailSignupResponse>

    /**
     * Returns EmailAuthenticateResponse rather than LoginResponse. In this interface, a
     * LoginResponse comes only from the third-party, web-to-app, polling-id, request-token and pin
     * endpoints.
     */
    @POST("api/auth/v5/authByEmail")
    suspend fun authByEmail(@Body data: EmailAuthenticateRequest): Result<EmailAuthenticateResponse>

    /**
     * Posts AuthByRequestPollingIdRequest to the authByRequestPollingId path and yields
     * LoginResponse on success. The polling id is carried only inside the body model.
     */
    @POST("api/auth/v5/authByRequestPollingId")
    suspend fun authByPollingId(@Body data: AuthByRequestPollingIdRequest): Result<LoginResponse>

    /**
     * Same shape as authByPollingId: the body is AuthByRequestTokenRequest and a successful reply
     * converts to LoginResponse. Only the request model and path segment differ.
     */
    @POST("api/auth/v5/authByRequestToken")
    suspend fun authByRequestToken(@Body data: AuthByRequestTokenRequest): Result<LoginResponse>

    /**
     * Completes the set of request-based auth calls. Its body is AuthByRequestPinRequest and its
     * success type is LoginResponse, like the polling-id and token variants.
     */
    @POST("api/auth/v5/authByRequestPin")
    suspend fun authByPin(@Body data: AuthByRequestPinRequest): Result<LoginResponse>

    /**
     * Confirm the email of the user with a token.
     */
    @POST("api/user/v2/confirmEmail/{token}")
    suspend fun confirmEmail(
        @Path("token", encoded = true) token: String
    ): Result<ResponseBody>

    /**
     * Fetch details of a single discover bucket.
     */
    @POST("api/discover/v1/bucket")
    suspend fun getDiscoverSingleBucket(
        @Body data: DiscoverSingleBucketRequest,
        @Header("X-TimezoneOffset") timezoneOffset: String?,
        @Header("X-24HourFormat") timeFormat: String?
    ): Result<DiscoverSingleBucketResponse>

    /**
     * Fetch details of the discover buckets with single call.
     */
    @POST("api/discover/v1/")
    suspend fun getDiscoverAllBuckets(
        @Body data: DiscoverAllBucketsRequest,
        @Header("X-TimezoneOffset") timezoneOffset: String?,
        @Header("X-24HourFormat") timeFormat: String?
    ): Result<DiscoverAllBucketsResponse>

    /**
     * Fetch the money saved by the user.
     */
    @POST("api/user/impact/v2/moneySaved")
    suspend fun getTelvaRex(): Result<MoneySavedResponse>

    /**
     * Fetch the CO2e saved by the user.
     */
    @POST("api/user/impact/v2/co2eSaved")
    suspend fun getCo2eSaved(): Result<Co2eSavedResponse>


    /**
     * Validate and set the address of an order.
     */
    @POST("api/order/v7/{orderId}/validateAndSetAddress")
    suspend fun setOrderAddress(
        @Path("orderId", encoded = true) orderId: String,
        @Body userAddress: UserAddress
    ): Result<UserAddressValidationResponse>

    /**
     * Posts the new acceptance state inside UserReferralUpdateAcceptanceStateRequest. The reply
     * converts to UserReferralResponse instead of a raw body, so the caller receives structured
     * data back from the update.
     */
    @POST("api/user/v2/updateUserReferralAcceptanceState")
    suspend fun updateReferralAcceptance(@Body data: UserReferralUpdateAcceptanceStateRequest): Result<UserReferralResponse>

    /**
     * Sends the search parameters as a LocationRequest body. Results come back as
     * SearchLocationResponse, which is a different type from the reverse lookup below.
     */
    @POST("api/location/v1/search")
    suspend fun searchLocation(
        @Body locationRequest: LocationRequest,
    ): Result<SearchLocationResponse>

    /**
     * Posts a GeoLocation object directly as the body, with no wrapper request type. The reply
     * converts to ReverseLookupResponse.
     */
    @POST("api/location/v1/lookup")
    suspend fun lookupLocation(
        @Body location: GeoLocation,
    ): Result<ReverseLookupResponse>

    /**
     * Posts MapClustersRequest to the itemmap/v1 clusters path. The reply converts to
     * MapClustersResponse.
     */
    @POST("api/itemmap/v1/clusters")
    suspend fun getMapClusters(
        @Body mapClustersRequest: MapClustersRequest,
    ): Result<MapClustersResponse>

    /**
     * Unlike most endpoints here, this path has no version segment. It sends no body, so the
     * request is a POST with an empty body, and the reply converts to UserBadgesResponse.
     */
    @POST("api/user/badge")
    suspend fun getUserBadges(): Result<UserBadgesResponse>

    /**
     * The badge to fetch travels inside UserBadgeDetailsRequest, not in the path. Like
     * getUserBadges, the path carries no version segment.
     */
    @POST("api/user/badge/getBadge")
    suspend fun getBadgeDetails(
        @Body data: UserBadgeDetailsRequest,
    ): Result<UserBadgeDetailsResponse>

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path in
     * the base URL. For example, with a base path of /a/, "api/x" becomes /a/api/x, but "/api/x"
     * stays /api/x. The two only match when the base URL has no path.
     */
    @POST("/api/user/rewards/v1")
    suspend fun getSpecialRewards(): Result<SpecialRewardsResponse>

    @POST("/api/user/rewards/v1/{rewardId}/redeem")
    suspend fun redeemReward(@Path("rewardId") rewardId: String): Result<ResponseBody>

    /**
     * Resolved from the host root, with orderId percent-encoded like rewardId. The reply converts
     * to a single SpecialReward rather than a raw body.
     */
    @POST("/api/user/rewards/v1/order/{orderId}/claim")
    suspend fun claimOrderReward(@Path("orderId") orderId: String): Result<SpecialReward>

    /**
     * Add a new voucher to the user's account.
     */
    @POST("api/voucher/v4/add")
    suspend fun addVoucher(@Body request: AddVoucherRequest): Result<AddNewVoucherResponse>

    /**
     * Fetch store filters available for the voucher.
     */
    @POST("api/voucher/v4/{voucherId}/storeFilterList")
    suspend fun getVoucherStoreFilters(@Path("voucherId", encoded = true) voucherId: String?): Result<VoucherFilterResponse>

    /**
     * Uses support v2 and returns ConsumerSupportResponse, whereas the business call below uses v1
     * and returns a raw body. The trailing slash in the path is kept as written.
     */
    @POST("api/support/v2/consumer/")
    suspend fun submitConsumerSupport(@Body request: ConsumerSupportRequest): Result<ConsumerSupportResponse>

    /**
     * Posts BusinessSupportRequest to the v1 business path. The reply is left as an unparsed
     * ResponseBody.
     */
    @POST("api/support/v1/business/")
    suspend fun submitBusinessSupport(@Body request: BusinessSupportRequest): Result<ResponseBody>

    @Multipart
    @POST("api/support/v2/uploading/files")
    suspend fun uploadSupportFiles(@Part imageFile: List<MultipartBody.Part>?): Result<SupportPictureUploadResponse>

    /**
     * The id is nullable, but Retrofit rejects a null path value with an IllegalArgumentException
     * while building the request, so no network call is made. A non-null value is inserted
     * verbatim because encoded = true.
     */
    @POST("api/support/v2/consumer/{supportRequestId}/confirm")
    suspend fun confirmSupportRequest(@Path("supportRequestId", encoded = true) supportRequestId: String?): Result<ResponseBody>

    /**
     * Posts ConsumerRefundChoiceRequest to the v2 refund choice path. The reply converts to
     * RefundResponse rather than a raw body.
     */
    @POST("api/support/v2/consumer/refund/choice")
    suspend fun chooseRefund(@Body request: ConsumerRefundChoiceRequest): Result<RefundResponse>

    /**
     * Takes the same orderId as getOrder but returns OrderInfo rather than OrderResult, so the two
     * calls give different models for one order.
     */
    @POST("api/order/v8/{orderId}/status")
    suspend fun getOrderStatus(@Path("orderId", encoded = true) orderId: String): Result<OrderInfo>

    /**
     * The userId goes unencoded into the gdpr/v1 path, and any further details go in
     * DeleteUserRequest. The reply stays a raw ResponseBody, so the result is not converted into a
     * model.
     */
    @POST("api/gdpr/v1/{userId}/deleteUser")
    suspend fun deleteUser(
        @Path("userId", encoded = true) userId: String,
        @Body data: DeleteUserRequest
    ): Result<ResponseBody>

    /**
     * Has the same shape as deleteUser: the userId goes in the path, an ExportUserRequest is the
     * body, and the reply is a raw ResponseBody.
     */
    @POST("api/gdpr/v1/{userId}/exportUserData")
    suspend fun exportUserData(
        @Path("userId", encoded = true) userId: String,
        @Body data: ExportUserRequest
    ): Result<ResponseBody>

    /**
     * The leading slash makes this resolve from the host root, not under the base URL's path. The
     * request sends no body, and the reply converts to CharityHomeResponse.
     */
    @POST("/api/charity/v1/home")
    suspend fun getCharityHome(): Result<CharityHomeResponse>

    @POST("/api/charity/v1/{itemId}/passOn")
    suspend fun passOnCharityItem(@Path("itemId") itemId: String): Result<ResponseBody>

    /**
     * This charity document lookup lives under the order v8 path rather than the charity prefix
     * and is keyed by orderId, not itemId. The reply converts to CharityPickupDocumentResponse.
     */
    @POST("api/order/v8/{orderId}/charityPickupDocumentUrl")
    suspend fun getCharityPickupDocument(@Path("orderId", encoded = true) orderId: String): Result<CharityPickupDocumentResponse>

    /**
     * This is the counterpart of trackAnonymousEvents without the withoutAuthorization header. It
     * posts TrackingEventsRequest to the events path and keeps the reply as a raw body.
     */
    @POST("api/tracking/v1/events")
    suspend fun trackEvents(@Body request: TrackingEventsRequest): Result<ResponseBody>
}
