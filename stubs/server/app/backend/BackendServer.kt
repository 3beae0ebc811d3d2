// Stand-in for the app's backend: a small HTTP server on 127.0.0.1 (JDK HttpServer, ephemeral
// port) that keeps its data in memory and computes every answer from that data and the request,
// in the JSON shape of the app's own serializable models and with the app's own Json settings.
package app.backend

import app.model.id.ItemId
import app.network2.NetworkFactory
import com.app.tgtg.model.remote.AppSettings
import com.app.tgtg.model.remote.EnvironmentListResult
import com.app.tgtg.model.remote.Server
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.UserSettings
import com.app.tgtg.model.remote.discover.request.DiscoverAllBucketsRequest
import com.app.tgtg.model.remote.discover.request.DiscoverSingleBucketRequest
import com.app.tgtg.model.remote.discover.response.DiscoverAllBucketsResponse
import com.app.tgtg.model.remote.discover.response.DiscoverSingleBucketResponse
import com.app.tgtg.model.remote.hiddenstores.request.RemoveHiddenStoreRequest
import com.app.tgtg.model.remote.hiddenstores.request.UnlockHiddenStoreRequest
import com.app.tgtg.model.remote.solbenia.response.RemoveHiddenStoreResponse
import com.app.tgtg.model.remote.solbenia.response.UnlockHiddenStoreResponse
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.PickupLocation
import com.app.tgtg.model.remote.item.Picture
import com.app.tgtg.model.remote.item.StoreAddress
import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.item.requests.RecommendationsListRequest
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.store.requests.StoreRequest
import com.app.tgtg.model.remote.item.requests.SetFavoriteRequest
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.ListItemResponse
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderListResult
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.model.remote.privacy.DeleteUserRequest
import com.app.tgtg.model.remote.privacy.ExportUserRequest
import com.app.tgtg.model.remote.payment.SavedPaymentMethod
import com.app.tgtg.model.remote.payment.SavedPaymentMethodsResponse
import com.app.tgtg.model.remote.payment.request.DeleteCardRequest
import com.app.tgtg.model.remote.payment.response.DeleteCardResponse
import com.app.tgtg.model.remote.token.PushToken
import com.app.tgtg.model.remote.token.RefreshToken
import com.app.tgtg.model.remote.token.RefreshTokenResult
import com.app.tgtg.model.remote.user.requests.AuthByRequestPinRequest
import com.app.tgtg.model.remote.user.requests.AuthByRequestPollingIdRequest
import com.app.tgtg.model.remote.user.requests.EmailAuthenticateRequest
import com.app.tgtg.model.remote.user.requests.EmailChangeRequest
import com.app.tgtg.model.remote.user.requests.LoginByThirdPartyRequest
import com.app.tgtg.model.remote.user.requests.SignUpByEmailRequest
import com.app.tgtg.model.remote.user.requests.SignUpByThirdPartyRequest
import com.app.tgtg.model.remote.user.response.EmailAuthenticateResponse
import com.app.tgtg.model.remote.user.response.EmailSignupResponse
import com.app.tgtg.model.remote.user.response.LoginResponse
import com.app.tgtg.model.remote.user.response.Co2eSavedResponse
import com.app.tgtg.model.remote.user.response.MoneySavedResponse
import com.app.tgtg.model.remote.user.response.MePageResponse
import com.app.tgtg.model.remote.user.response.PushNotificationSettingsRequestResponse
import com.app.tgtg.model.remote.user.response.StartupResponse
import com.app.tgtg.model.remote.badge.request.UserBadgeDetailsRequest
import com.app.tgtg.model.remote.badge.response.UserBadgeDetailsResponse
import com.app.tgtg.model.remote.badge.response.UserBadgesResponse
import com.app.tgtg.model.remote.specialrewards.SpecialReward
import com.app.tgtg.model.remote.specialrewards.response.SpecialRewardsResponse
import com.app.tgtg.model.remote.user.requests.UserReferralUpdateAcceptanceStateRequest
import com.app.tgtg.model.remote.user.response.UserReferralResponse
import com.app.tgtg.model.remote.voucher.request.AddVoucherRequest
import com.app.tgtg.model.remote.voucher.response.AddNewVoucherResponse
import com.app.tgtg.model.remote.voucher.response.BasicVoucherList
import com.app.tgtg.model.remote.voucher.response.VoucherDetailsResponse
import com.app.tgtg.model.remote.voucher.response.VoucherFilterResponse
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.SecureRandom
import java.time.Instant
import java.time.ZoneOffset
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/** A refused request: the HTTP [status] and the error [code] (and [detail]) sent in the body. */
class ApiFailure(val status: Int, val code: String, val detail: String? = null) : RuntimeException(detail ?: code)

/**
 * The backend stand-in. Start it with [start], point the app at [url], stop it with [stop]. The
 * data below is live: tests may seed it before or while the app runs and read it afterwards.
 * Every request is handled under one lock, so each answer sees a consistent state.
 */
class BackendServer private constructor(private val http: HttpServer, private val executor: ExecutorService) {

    /** Base URL of the server, with a trailing slash. */
    val url: String = "http://127.0.0.1:${http.address.port}/"

    /** The app's own API Json format (same module and settings the app's Retrofit client uses). */
    val json: Json = NetworkFactory().lazyClient.value

    /** Users by lower-case e-mail address. */
    val users = ConcurrentHashMap<String, UserData>()

    /** The e-mail login in progress per lower-case e-mail address (its code and polling id). */
    val emailLogins = ConcurrentHashMap<String, EmailLogin>()

    /** Google/Facebook tokens the providers' stand-ins hand the app, and whose account they are. */
    val thirdPartyAccounts = ConcurrentHashMap<String, ThirdPartyAccount>()

    /** Every token pair issued, revoked ones included. */
    val sessions = CopyOnWriteArrayList<Session>()

    /** The stores and surprise bags; seeded with [SeedData], free to change. */
    val stores = CopyOnWriteArrayList(SeedData.stores)
    val items = CopyOnWriteArrayList(SeedData.items.map { it.copy() })

    /** Favourite item ids per lower-case e-mail address. */
    val favourites = ConcurrentHashMap<String, MutableSet<String>>()

    /** Orders per lower-case e-mail address. */
    val orders = ConcurrentHashMap<String, MutableList<Order>>()

    /** The push token last saved per lower-case e-mail address. */
    val pushTokens = ConcurrentHashMap<String, String>()

    /** Requests received, as "METHOD /path", oldest first. */
    val requestLog = CopyOnWriteArrayList<String>()

    /** Calls ("METHOD /path", as in [requestLog]) answered with a server error while listed here. */
    val failingCalls = CopyOnWriteArrayList<String>()

    /** Further environments offered in the environment list after this server itself. */
    val extraEnvironments = CopyOnWriteArrayList<Server>()

    /** The app settings every client gets. */
    @Volatile var appSettings: AppSettings = AppSettings()

    /** Lifetime of an access token; refresh tokens live until used or revoked. */
    @Volatile var accessTokenTtlSeconds: Long = 3600L

    /** Wrong codes allowed per e-mail login before it answers 429. */
    @Volatile var maxPinAttempts: Int = 5

    /** Where listings are centred when the request has no location (or the 0,0 "unknown" point). */
    @Volatile var defaultOrigin: LatLngInfo = LatLngInfo(SeedData.CENTER_LATITUDE, SeedData.CENTER_LONGITUDE)

    // ---- Flash sales

    /** The flash sales; none until a test adds them. */
    val flashSales = CopyOnWriteArrayList<FlashSaleData>()

    // ---- Saved payment methods

    /** The cards each user saved, per lower-case e-mail address; none until a test seeds them. */
    val savedPaymentMethods = ConcurrentHashMap<String, MutableList<SavedPaymentMethod>>()

    private val catalog = BackendCatalog(stores, items, flashSales)

    // ---- Manufacturer
    /** The shop's parcel items, by id order; their stock goes down as they are bought. */
    val manufacturerItems: List<ManufacturerItemData> = ManufacturerSeed.items()

    // ---- Location picker
    /** The places the location search knows. */
    val places: List<PlaceData> = PlaceSeed.places()

    private val random = SecureRandom()
    private val ids = AtomicInteger(1)
    private val lock = Any()
    private val routes = mutableListOf<Route>()

    private class Route(val method: String, val pattern: Regex, val handler: (Call) -> Reply)
    private class Reply(val status: Int, val body: String, val contentType: String = "application/json; charset=utf-8")

    /** One request: its body, headers, path parameters and (on demand) the signed-in user. */
    private inner class Call(val exchange: HttpExchange, val match: MatchResult) {
        val text: String = exchange.requestBody.use { it.readBytes().decodeToString() }

        fun <T> body(loader: DeserializationStrategy<T>): T = try {
            json.decodeFromString(loader, text.ifBlank { "{}" })
        } catch (e: SerializationException) {
            throw ApiFailure(400, "BAD_REQUEST", e.message)
        } catch (e: IllegalArgumentException) {
            throw ApiFailure(400, "BAD_REQUEST", e.message)
        }

        fun param(index: Int): String = URLDecoder.decode(match.groupValues[index], Charsets.UTF_8)

        fun header(name: String): String? = exchange.requestHeaders.getFirst(name)

        /** The session of the bearer token; 401 when it is missing, unknown, revoked or expired. */
        val session: Session by lazy {
            val token = header("Authorization")?.removePrefix("Bearer ")?.trim()
            val now = System.currentTimeMillis()
            sessions.firstOrNull { it.accessToken == token && !it.revoked && it.accessExpiresAtMillis > now }
                ?.takeIf { users.containsKey(it.email) }
                ?: throw ApiFailure(401, "UNAUTHORIZED", "Missing, unknown, revoked or expired access token")
        }

        val email: String get() = session.email

        /** The time zone the app sent, UTC when none or unreadable. */
        val offset: ZoneOffset
            get() = header("X-TimezoneOffset")?.let { runCatching { ZoneOffset.of(it) }.getOrNull() } ?: ZoneOffset.UTC

        fun listing(origin: LatLngInfo?, radius: Double?) = ListingContext(
            origin = origin?.takeIf { it.latitude != 0.0 || it.longitude != 0.0 } ?: defaultOrigin,
            radiusKm = radius?.takeIf { it > 0.0 },
            offset = offset,
            favouriteIds = favourites[email].orEmpty().toSet(),
            hiddenStoreIds = profile.hiddenStoreIdsFor(email),
        )
    }

    init {
        // Start-up and settings.
        route("GET", "env/v1/list\\.json") { ok(EnvironmentListResult.serializer(), environmentList()) }
        route("POST", "api/app/v1/app_settings") { ok(AppSettings.serializer(), appSettings) }
        route("POST", "api/app/v1/onStartup") { ok(StartupResponse.serializer(), startup(it.email)) }
        route("POST", "api/app/v1/user_settings") { ok(UserSettings.serializer(), userSettings(user(it.email))) }
        route("POST", "api/app/v1/savePushToken") {
            val token = it.body(PushToken.serializer()).token
            if (token.isBlank()) fail(400, "INVALID_PUSH_TOKEN")
            pushTokens[it.email] = token
            empty()
        }
        route("POST", "api/user/v2/update") { ok(UserData.serializer(), updateUser(it.email, it.body(UserData.serializer()))) }

        // Auth.
        route("POST", "api/auth/v5/authByEmail") { authByEmail(it.body(EmailAuthenticateRequest.serializer())) }
        route("POST", "api/auth/v5/signUpByEmail") { signUpByEmail(it.body(SignUpByEmailRequest.serializer())) }
        route("POST", "api/auth/v5/authByRequestPin") { authByPin(it.body(AuthByRequestPinRequest.serializer())) }
        route("POST", "api/auth/v5/authByRequestPollingId") { authByPollingId(it.body(AuthByRequestPollingIdRequest.serializer())) }
        route("POST", "api/auth/v5/loginByThirdParty") {
            val request = it.body(LoginByThirdPartyRequest.serializer())
            val account = thirdPartyAccount(request.provider, request.accessToken)
            if (!users.containsKey(account.email)) fail(404, "USER_NOT_FOUND", "No account for this ${account.provider} login")
            ok(LoginResponse.serializer(), login(account.email))
        }
        route("POST", "api/auth/v5/signUpByThirdParty") {
            val request = it.body(SignUpByThirdPartyRequest.serializer())
            val account = thirdPartyAccount(request.provider, request.accessToken)
            users.computeIfAbsent(account.email) {
                newUser(account.email, request.name ?: account.name, request.countryId, request.newsletterOptIn)
            }
            ok(LoginResponse.serializer(), login(account.email))
        }
        route("POST", "api/auth/v5/token/refresh") { refresh(it.body(RefreshToken.serializer())) }
        route("POST", "api/auth/v5/logout") {
            val session = it.session
            session.revoked = true
            empty()
        }

        // Discover and items.
        route("POST", "api/discover/v1/") {
            val request = it.body(DiscoverAllBucketsRequest.serializer())
            ok(DiscoverAllBucketsResponse.serializer(), catalog.feed(it.listing(request.origin, request.radius), request.supportedBuckets, postPurchase.donationItemIds))
        }
        route("POST", "api/discover/v1/bucket") {
            val request = it.body(DiscoverSingleBucketRequest.serializer())
            val filler = request.bucketType?.fillerType ?: fail(400, "BAD_REQUEST", "No bucket named")
            val ctx = it.listing(request.origin, request.radius)
            val bucket = catalog.bucketPage(filler, ctx, request.paging?.page ?: 0, request.paging?.size ?: 0)
                ?: fail(404, "UNKNOWN_BUCKET", "No bucket $filler")
            ok(DiscoverSingleBucketResponse.serializer(), DiscoverSingleBucketResponse(bucket))
        }
        route("POST", "api/item/v8/") {
            val request = it.body(ListItemRequest.serializer())
            val listed = listItems(it, request)
            val paging = request.paging
            ok(ListItemResponse.serializer(), ListItemResponse(BackendCatalog.pageOf(listed, paging?.page, paging?.size, paging?.offset ?: 0)))
        }
        route("POST", "api/item/v8/count/") { ok(Int.serializer(), listItems(it, it.body(ListItemRequest.serializer())).size) }
        route("POST", "api/item/v8/([^/]+)") {
            val data = catalog.item(it.param(1)) ?: fail(404, "ITEM_NOT_FOUND")
            val ctx = it.listing(it.body(ItemRequest.serializer()).origin, null)
            val item = catalog.itemModel(data, ctx) ?: fail(404, "STORE_NOT_FOUND")
            ok(PolymorphicSerializer(BasicItem::class), attachments.withAttachment(item, it.header("Host")))
        }
        route("POST", "api/user/favorite/v1/([^/]+)/update") {
            val itemId = it.param(1)
            catalog.item(itemId) ?: catalog.flashSales.sale(itemId) ?: fail(404, "ITEM_NOT_FOUND")
            val set = favourites.computeIfAbsent(it.email) { ConcurrentHashMap.newKeySet() }
            if (it.body(SetFavoriteRequest.serializer()).isFavorite) set.add(itemId) else set.remove(itemId)
            empty()
        }
        route("POST", "api/order/v8/active") {
            val active = orders[it.email].orEmpty().filter { order -> order.state == OrderState.ACTIVE }.map(orderBook::withRedeemInterval)
            ok(OrderListResult.serializer(), OrderListResult(Instant.now().toString(), active))
        }

        // ---- Browse
        route("POST", "api/itemmap/v1/clusters") {
            val request = it.body(com.app.tgtg.model.remote.mapService.request.MapClustersRequest.serializer())
            val ctx = it.listing(null, null)
            ok(com.app.tgtg.model.remote.mapService.response.MapClustersResponse.serializer(), mapClusters(catalog.allItems(ctx), request))
        }

        // ---- Profile
        route("POST", "api/user/v2/mePage") { ok(MePageResponse.serializer(), profile.mePage(it.email, userView(it.email))) }
        route("POST", "api/user/v2/emailChangeRequest") {
            profile.requestEmailChange(it.email, it.body(EmailChangeRequest.serializer()).newEmail)
            empty()
        }
        route("POST", "api/user/v2/confirmEmail/([^/]+)") {
            profile.confirmEmail(it.param(1))
            empty()
        }
        route("POST", "api/user/v2/getPushNotificationSettings") {
            user(it.email)
            ok(PushNotificationSettingsRequestResponse.serializer(), profile.pushSettings(it.email))
        }
        route("POST", "api/user/v2/updatePushNotificationSettings") {
            user(it.email)
            val sent = it.body(PushNotificationSettingsRequestResponse.serializer())
            ok(PushNotificationSettingsRequestResponse.serializer(), profile.updatePushSettings(it.email, sent))
        }
        route("POST", "api/gdpr/v1/([^/]+)/exportUserData") {
            profile.exportUserData(it.email, it.param(1), it.body(ExportUserRequest.serializer()).email)
            empty()
        }
        route("POST", "api/gdpr/v1/([^/]+)/deleteUser") {
            it.body(DeleteUserRequest.serializer())
            profile.deleteUser(it.email, it.param(1))
            empty()
        }
        route("POST", "api/user/impact/v2/co2eSaved") {
            user(it.email)
            ok(Co2eSavedResponse.serializer(), Co2eSavedResponse(profile.co2eSaved(it.email), profile.bagsCollected(it.email)))
        }
        route("POST", "api/user/impact/v2/moneySaved") {
            user(it.email)
            ok(MoneySavedResponse.serializer(), profile.moneySavedReport(it.email))
        }
        route("POST", "api/hiddenstore/v2/unlock") {
            val state = profile.unlockHiddenStore(it.email, it.body(UnlockHiddenStoreRequest.serializer()).code)
            ok(UnlockHiddenStoreResponse.serializer(), UnlockHiddenStoreResponse(state))
        }
        route("POST", "api/hiddenstore/v2/remove") {
            val state = profile.removeHiddenStore(it.email, it.body(RemoveHiddenStoreRequest.serializer()).storeId)
            ok(RemoveHiddenStoreResponse.serializer(), RemoveHiddenStoreResponse(state))
        }

        // ---- Item view and store view
        // Ahead of "api/item/v8/{itemId}", which would take "recommendations" for an item id.
        routes.add(0, Route("POST", Regex("api/item/v8/recommendations")) {
            val request = it.body(RecommendationsListRequest.serializer())
            val ctx = it.listing(request.origin, null)
            ok(ListItemResponse.serializer(), ListItemResponse(catalog.recommendations(request, ctx)))
        })
        route("POST", "api/store/v4/([^/]+)") {
            val request = it.body(StoreRequest.serializer())
            val store = catalog.storePage(it.param(1), it.listing(request.origin, null)) ?: fail(404, "STORE_NOT_FOUND")
            ok(StoreInformation.serializer(), store)
        }

        // ---- Manufacturer
        route("POST", "api/manufactureritem/v2/") {
            val request = it.body(com.app.tgtg.model.remote.manufacturer.request.ManufacturerItemsV2Request.serializer())
            ok(kotlinx.serialization.json.JsonElement.serializer(), manufacturerFeed(json, manufacturerItems, request))
        }

        // ---- Location picker
        route("POST", "api/location/v1/search") {
            val request = it.body(com.app.tgtg.model.remote.mapService.request.LocationRequest.serializer())
            ok(com.app.tgtg.model.remote.mapService.response.SearchLocationResponse.serializer(), searchPlaces(places, request))
        }

        // ---- Saved payment methods
        route("POST", "api/paymentMethod/v2") {
            ok(SavedPaymentMethodsResponse.serializer(), SavedPaymentMethodsResponse(savedPaymentMethods[it.email].orEmpty().toList()))
        }
        route("POST", "api/paymentMethod/v2/savedpaymentmethod/delete") {
            val request = it.body(DeleteCardRequest.serializer())
            val saved = savedPaymentMethods[it.email].orEmpty()
            val card = saved.firstOrNull { m -> m.cardIdentifier == request.cardIdentifier && m.paymentProvider == request.paymentProvider }
                ?: fail(404, "PAYMENT_METHOD_NOT_FOUND", "No saved card ${request.cardIdentifier}")
            savedPaymentMethods[it.email]?.remove(card)
            ok(DeleteCardResponse.serializer(), DeleteCardResponse(state = "DELETED"))
        }

        // ---- Item attachments (BackendAttachments.kt)
        route("GET", "attachments/([^/]+)/([^/]+)") {
            Reply(200, (attachments.file(it.param(1), it.param(2)) ?: fail(404, "ATTACHMENT_NOT_FOUND")).content)
        }

        // ---- Charity documents (BackendCharityDocuments.kt)
        route("POST", "api/order/v8/([^/]+)/charityPickupDocumentUrl") {
            val document = charityDocuments.find(it.email, it.param(1)) ?: fail(404, "DOCUMENT_NOT_FOUND")
            ok(com.app.tgtg.model.remote.CharityPickupDocumentResponse.serializer(),
                com.app.tgtg.model.remote.CharityPickupDocumentResponse(url + document.path))
        }
        route("GET", "charity-documents/([^/]+)/([^/]+)\\.pdf") {
            Reply(200, (charityDocuments.byKey(it.param(1), it.param(2)) ?: fail(404, "DOCUMENT_NOT_FOUND")).content)
        }

        // ---- Support (BackendSupport.kt): contact requests, refunds, store sign-up, demographics, web pages
        // The app's own pages (blog, terms, privacy) are on this server, as the app's server setting points here.
        appSettings = appSettings.copy(
            blogUrl = url + "pages/blog",
            termsUrl = url + "pages/terms",
            privacyUrl = url + "pages/privacy",
        )
        route("GET", "pages/([a-z-]+)") { Reply(200, support.page(it.param(1)) ?: fail(404, "PAGE_NOT_FOUND"), "text/html; charset=utf-8") }
        route("POST", "api/support/v2/consumer/") {
            user(it.email)
            ok(com.app.tgtg.model.remote.support.response.ConsumerSupportResponse.serializer(),
                support.submit(it.email, it.body(com.app.tgtg.model.remote.support.request.ConsumerSupportRequest.serializer())))
        }
        route("POST", "api/support/v2/uploading/files") {
            user(it.email)
            ok(com.app.tgtg.model.remote.support.response.SupportPictureUploadResponse.serializer(),
                com.app.tgtg.model.remote.support.response.SupportPictureUploadResponse(support.upload(it.header("Content-Type"), it.text)))
        }
        route("POST", "api/support/v2/consumer/([^/]+)/confirm") {
            support.confirm(it.email, it.param(1))
            empty()
        }
        route("POST", "api/support/v2/consumer/refund/choice") {
            val choice = it.body(com.app.tgtg.model.remote.support.response.ConsumerRefundChoiceRequest.serializer())
            ok(com.app.tgtg.model.remote.support.response.RefundResponse.serializer(), support.chooseRefund(it.email, choice))
        }
        route("POST", "api/support/v1/business/") {
            user(it.email)
            support.businessRequests += it.email to it.body(com.app.tgtg.model.remote.support.request.BusinessSupportRequest.serializer())
            empty()
        }
        route("POST", "api/app/v1/myStoreOnboardingSettings") {
            user(it.email)
            ok(com.app.tgtg.model.remote.mystore.response.MyStoreOnboardingSettingsResponse.serializer(),
                com.app.tgtg.model.remote.mystore.response.MyStoreOnboardingSettingsResponse(support.pageUrl("store-signup")))
        }
        route("POST", "api/user/demographics/update") {
            user(it.email)
            support.updateDemographics(it.email, it.body(com.app.tgtg.model.remote.user.requests.UserDemographicsUpdate.serializer()))
            empty()
        }
        // ---- Rewards (BackendRewards.kt): vouchers, special rewards, badges, referral
        route("POST", "api/voucher/v4/active") { ok(BasicVoucherList.serializer(), rewards.active(it.email)) }
        route("POST", "api/voucher/v4/used") { ok(BasicVoucherList.serializer(), rewards.used(it.email)) }
        route("POST", "api/voucher/v4/add") {
            ok(AddNewVoucherResponse.serializer(), rewards.addVoucher(it.email, it.body(AddVoucherRequest.serializer()).voucherCode))
        }
        route("POST", "api/voucher/v4/([^/]+)/storeFilterList") { ok(VoucherFilterResponse.serializer(), rewards.storeFilter(it.email, it.param(1))) }
        route("POST", "api/voucher/v4/([^/]+)") { ok(VoucherDetailsResponse.serializer(), rewards.details(it.email, it.param(1))) }
        route("POST", "api/user/rewards/v1") { ok(SpecialRewardsResponse.serializer(), SpecialRewardsResponse(rewards.specialRewards(it.email))) }
        route("POST", "api/user/rewards/v1/([^/]+)/redeem") {
            rewards.redeem(it.email, it.param(1))
            empty()
        }
        route("POST", "api/user/rewards/v1/order/([^/]+)/claim") { ok(SpecialReward.serializer(), rewards.claimOrderReward(it.email, it.param(1))) }
        route("POST", "api/user/badge") { ok(UserBadgesResponse.serializer(), rewards.userBadges(it.email)) }
        route("POST", "api/user/badge/getBadge") {
            ok(UserBadgeDetailsResponse.serializer(), rewards.badgeDetails(it.email, it.body(UserBadgeDetailsRequest.serializer()).badgeId))
        }
        route("POST", "api/user/v2/updateUserReferralAcceptanceState") {
            val request = it.body(UserReferralUpdateAcceptanceStateRequest.serializer())
            ok(UserReferralResponse.serializer(), rewards.updateAcceptance(it.email, request.acceptanceState))
        }
        // ---- Checkout (BackendCheckout.kt): prices, payment methods, orders reserved at checkout
        route("POST", "api/item/v8/([^/]+)/getPriceSpecifications") {
            it.session
            ok(com.app.tgtg.model.remote.payment.PriceSpecifications.serializer(), checkout.priceSpecifications(it.param(1)))
        }
        route("POST", "api/paymentMethod/v2/item/([^/]+)") {
            ok(com.app.tgtg.model.remote.payment.response.PaymentMethodsResponse.serializer(), checkout.paymentMethods(it.email, it.param(1)))
        }
        route("POST", "api/order/v8/create/([^/]+)") {
            val request = it.body(com.app.tgtg.model.remote.order.request.CreateOrderRequestV8.serializer())
            ok(com.app.tgtg.model.remote.order.response.CreateOrderResponse.serializer(), checkout.createOrder(it.email, it.param(1), request.itemCount))
        }
        route("POST", "api/order/v7/([^/]+)/pay") {
            val request = it.body(com.app.tgtg.model.remote.order.request.CreatePaymentRequest.serializer())
            ok(com.app.tgtg.model.remote.order.response.LegacyPaymentResponse.serializer(), checkout.pay(it.email, it.param(1), request))
        }
        route("POST", "api/payment/v3/([^/]+)/additionalAuthorization") {
            val request = it.body(com.app.tgtg.model.remote.order.AdditionalAuthRequest.serializer())
            ok(com.app.tgtg.model.remote.order.response.LegacyPaymentResponse.serializer(), checkout.additionalAuthorization(it.email, it.param(1), request))
        }
        route("POST", "api/order/v8/([^/]+)/status") {
            ok(com.app.tgtg.model.remote.order.OrderInfo.serializer(), parcel.status(it.email, it.param(1)) { checkout.status(it.email, it.param(1)) })
        }
        route("POST", "api/order/v8/([^/]+)/abort") {
            ok(com.app.tgtg.model.remote.order.response.AbortOrderResponse.serializer(),
                com.app.tgtg.model.remote.order.response.AbortOrderResponse(checkout.abort(it.email, it.param(1))))
        }
        route("POST", "api/order/v8/([^/]+)") {
            val order = checkout.order(it.email, it.param(1)) ?: orderBook.order(it.email, it.param(1))
            ok(com.app.tgtg.model.remote.order.OrderResult.serializer(), com.app.tgtg.model.remote.order.OrderResult(order))
        }
        // ---- Orders (BackendOrders.kt)
        route("POST", "api/order/v8/") {
            val paging = it.body(com.app.tgtg.model.remote.order.request.ListOrdersRequest.serializer()).paging
            ok(com.app.tgtg.model.remote.order.OrderListMonthlyResult.serializer(), orderBook.history(it.email, paging.page ?: 0, paging.size ?: 0))
        }
        route("POST", "api/order/v8/([^/]+)/redeem") {
            ok(com.app.tgtg.model.remote.order.RedeemResponse.serializer(), com.app.tgtg.model.remote.order.RedeemResponse(orderBook.redeem(it.email, it.param(1))))
        }
        route("POST", "api/order/v8/([^/]+)/cancel") {
            ok(com.app.tgtg.model.remote.order.response.CancelOrderResponse.serializer(),
                com.app.tgtg.model.remote.order.response.CancelOrderResponse(orderBook.cancel(it.email, it.param(1))))
        }
        route("POST", "api/order/v8/([^/]+)/markNotCollected") {
            orderBook.markNotCollected(it.email, it.param(1))
            empty()
        }
        route("POST", "api/invitation/v1/order/fromLink/([^/]+)") {
            user(it.email)
            ok(com.app.tgtg.model.remote.invitation.InvitationFromDeeplinkResponse.serializer(), orderBook.fromLink(it.param(1)))
        }
        route("POST", "api/invitation/v1/order/getOrder/([^/]+)") {
            ok(com.app.tgtg.model.remote.order.OrderResult.serializer(), com.app.tgtg.model.remote.order.OrderResult(orderBook.invitationOrder(it.email, it.param(1))))
        }
        route("POST", "api/invitation/v1/order/markNotCollected/([^/]+)") {
            orderBook.markInvitationNotCollected(it.email, it.param(1))
            empty()
        }
        route("POST", "api/invitation/v1/order/([^/]+)/createOrEnable") {
            ok(com.app.tgtg.model.remote.invitation.Invitation.serializer(), orderBook.createOrEnable(it.email, it.param(1)))
        }
        route("POST", "api/invitation/v1/order/([^/]+)") {
            ok(com.app.tgtg.model.remote.invitation.Invitation.serializer(), orderBook.orderInvitation(it.email, it.param(1)))
        }
        route("POST", "api/invitation/v1/([^/]+)/(disable|accept|regret|fulfill)") {
            val invitation = when (it.param(2)) {
                "disable" -> orderBook.disable(it.email, it.param(1))
                "accept" -> orderBook.accept(it.email, it.param(1))
                "regret" -> orderBook.regret(it.email, it.param(1))
                else -> orderBook.fulfill(it.email, it.param(1))
            }
            ok(com.app.tgtg.model.remote.invitation.Invitation.serializer(), invitation)
        }

        // ---- Charity (BackendCharity.kt): charity partners' home and passing donations on
        route("POST", "api/charity/v1/home") {
            ok(com.app.tgtg.model.remote.user.response.charity.CharityHomeResponse.serializer(), charity.home(it.email))
        }
        route("POST", "api/charity/v1/([^/]+)/passOn") {
            charity.passOn(it.email, it.param(1))
            empty()
        }
        // A donation on offer, fetched by id for its details; other item ids go on to the item routes above.
        answerFirst("api/item/v8/([^/]+)", { id -> charity.item(id) }) { _, item -> ok(PolymorphicSerializer(BasicItem::class), item) }
        // ---- Rating (BackendRating.kt): order ratings and would-buy-again answers
        route("POST", "api/order/v8/([^/]+)/rate") {
            rating.rate(it.email, it.param(1), it.body(com.app.tgtg.model.remote.order.OrderRatingItem.serializer()))
            empty()
        }
        route("POST", "api/order/v8/([^/]+)/wouldBuyAgain") {
            rating.markWouldBuyAgain(it.email, it.param(1), it.body(com.app.tgtg.model.remote.order.request.WouldBuyAgainRequest.serializer()).wouldBuyAgain)
            empty()
        }
        // ---- Parcel (BackendParcel.kt): delivery info per country, address validation, addresses per user and order
        route("POST", "api/user/v2/getDeliveryInfo") {
            ok(com.app.tgtg.model.remote.user.response.DeliveryInfoResponse.serializer(), parcel.deliveryInfo(it.email))
        }
        route("POST", "api/user/v2/updateDeliveryAddress") {
            val request = it.body(com.app.tgtg.model.remote.user.requests.UpdateUserAddressRequest.serializer())
            ok(com.app.tgtg.model.remote.user.response.UserAddressValidationResponse.serializer(), parcel.updateUserAddress(it.email, request.userAddress))
        }
        route("POST", "api/order/v7/([^/]+)/validateAndSetAddress") {
            val address = it.body(com.app.tgtg.model.remote.user.requests.UserAddress.serializer())
            ok(com.app.tgtg.model.remote.user.response.UserAddressValidationResponse.serializer(), parcel.setOrderAddress(it.email, it.param(1), address))
        }
        // ---- Widgets (BackendWidgets.kt): the favourites home-screen widget
        route("POST", "api/widget/v1/getfavorites") {
            ok(com.app.tgtg.model.remote.widgets.response.FavouriteWidgetResponse.serializer(), widgets.favourites(favourites[it.email].orEmpty().toSet(), it.offset))
        }
        // ---- Flash-sale checkout (BackendFlashSales.kt): a flash sale fetched by id, its checkout prices,
        // payment methods and order; other item ids go on to the item routes above.
        flashSaleFirst("api/item/v8/([^/]+)") { call, sale ->
            val ctx = call.listing(call.body(ItemRequest.serializer()).origin, null)
            val item = catalog.flashSales.model(sale, ctx) ?: fail(404, "STORE_NOT_FOUND")
            ok(PolymorphicSerializer(BasicItem::class), item)
        }
        flashSaleFirst("api/item/v8/([^/]+)/getPriceSpecifications") { call, sale ->
            call.session
            ok(com.app.tgtg.model.remote.payment.PriceSpecifications.serializer(), catalog.flashSales.priceSpecifications(sale, checkout.purchaseLimit))
        }
        flashSaleFirst("api/paymentMethod/v2/item/([^/]+)") { call, sale ->
            ok(com.app.tgtg.model.remote.payment.response.PaymentMethodsResponse.serializer(), checkout.paymentMethodsIn(call.email, sale.currency))
        }
        flashSaleFirst("api/order/v8/create/([^/]+)") { call, sale ->
            val request = call.body(com.app.tgtg.model.remote.order.request.CreateOrderRequestV8.serializer())
            ok(com.app.tgtg.model.remote.order.response.CreateOrderResponse.serializer(), catalog.flashSales.createOrder(checkout, call.email, sale, request.itemCount))
        }
        // ---- PostPurchase (BackendPostPurchase.kt): order-confirmation mails of the e-mail prompt
        appSettings = appSettings.copy(phoneCountryCodeSuggestion = "+45")
        route("POST", "api/order/v8/([^/]+)/sendOrderConfirmedEmail") {
            val sent = it.body(com.app.tgtg.model.remote.order.request.OrderConfirmedEmailRequest.serializer()).email
            postPurchase.sendOrderConfirmedEmail(it.email, it.param(1), sent)
            empty()
        }
        // ---- Maker (BackendMaker.kt): a shop (manufacturer) item fetched by id for its details
        // screen; other item ids go on to the item routes above.
        manufacturerItemFirst("api/item/v8/([^/]+)") { call, data ->
            ok(PolymorphicSerializer(BasicItem::class), manufacturerItemModel(data, data.id in favourites[call.email].orEmpty(), url))
        }
        // ---- Shop FAQ answers (BackendMaker.kt): the answer page a shop item's FAQ question links to
        route("GET", "manufacturer/faq/([^/]+)") {
            val faq = ManufacturerFaqSeed.faq(it.param(1)) ?: fail(404, "FAQ_NOT_FOUND")
            Reply(200, ManufacturerFaqSeed.page(faq), "text/html; charset=utf-8")
        }
        // ---- Vouchers at checkout (BackendVoucherCheckout.kt): vouchers at checkout; an item's voucher methods and
        // prices with the voucher, the voucher's share of an order's payment, its refund on abort.
        route("POST", "api/item/v8/([^/]+)/getExtendedPriceSpecifications") {
            ok(com.app.tgtg.model.remote.payment.ExtendedPriceSpecification.serializer(), voucherCheckout.extendedPrices(it.email, it.param(1)))
        }
        answerBefore("api/paymentMethod/v2/item/([^/]+)") { call ->
            catalog.item(call.param(1))?.let {
                val offered = checkout.paymentMethods(call.email, it.id)
                ok(com.app.tgtg.model.remote.payment.response.PaymentMethodsResponse.serializer(),
                    offered.copy(paymentMethods = offered.paymentMethods + voucherCheckout.methods(call.email, it.id)))
            }
        }
        answerBefore("api/order/v7/([^/]+)/pay") { call ->
            val request = call.body(com.app.tgtg.model.remote.order.request.CreatePaymentRequest.serializer())
            if (request.authorization.paymentProvider != com.app.tgtg.model.remote.order.response.PaymentProvider.VOUCHER) null
            else ok(com.app.tgtg.model.remote.order.response.LegacyPaymentResponse.serializer(),
                voucherCheckout.pay(call.email, call.param(1), request.authorization.payload))
        }
        answerBefore("api/order/v8/([^/]+)/abort") { call ->
            voucherCheckout.refund(call.email, call.param(1))
            null
        }
        // ---- Payment methods (v1): the checkout's own payment-methods loader asks the v1 route; same methods per item
        route("POST", "api/paymentMethod/v1/item/([^/]+)") {
            val offered = checkout.paymentMethods(it.email, it.param(1))
            ok(com.app.tgtg.model.remote.payment.response.PaymentMethodsResponse.serializer(),
                offered.copy(paymentMethods = offered.paymentMethods + voucherCheckout.methods(it.email, it.param(1))))
        }
        // ---- Shop item checkout (BackendMaker.kt): a shop item's delivery address form, payment methods and order
        route("POST", "api/item/v8/([^/]+)/getDeliveryAddressInfo") {
            manufacturerItems.firstOrNull { item -> item.id == it.param(1) } ?: fail(404, "ITEM_NOT_FOUND", "No shop item ${it.param(1)}")
            ok(com.app.tgtg.model.remote.user.requests.DeliveryAddressInfoResponse.serializer(), parcel.deliveryAddressInfo(it.email))
        }
        manufacturerItemFirst("api/paymentMethod/v2/item/([^/]+)") { call, data ->
            ok(com.app.tgtg.model.remote.payment.response.PaymentMethodsResponse.serializer(), checkout.paymentMethodsIn(call.email, data.currency))
        }
        manufacturerItemFirst("api/order/v8/create/([^/]+)") { call, data ->
            val request = call.body(com.app.tgtg.model.remote.order.request.CreateOrderRequestV8.serializer())
            ok(com.app.tgtg.model.remote.order.response.CreateOrderResponse.serializer(), checkout.createManufacturerOrder(call.email, data, request.itemCount))
        }
        // ---- Payment status (BackendPaymentStatus.kt): where a checkout order's payment stands, by order and by payment
        route("POST", "api/payment/v4/order/([^/]+)") {
            ok(com.app.tgtg.model.remote.order.response.PaymentResponse.serializer(), paymentStatus.paymentsOfOrder(it.email, it.param(1)))
        }
        route("POST", "api/payment/v4/([^/]+)") {
            ok(com.app.tgtg.model.remote.order.Payments.serializer(), paymentStatus.payment(it.email, it.param(1)))
        }
        // ---- Payment steps (BackendCheckout.kt, its payment steps block): a payment's additional authorisation, v4
        route("POST", "api/payment/v4/([^/]+)/additionalAuthorization") {
            val request = it.body(com.app.tgtg.model.remote.order.AdditionalAuthRequest.serializer())
            ok(com.app.tgtg.model.remote.order.Payments.serializer(), checkout.additionalAuthorizationV4(it.email, it.param(1), request))
        }
        // ---- Profile page (BackendProfilePage.kt): the profile page's details
        route("POST", "api/user/v2/profileDetails") {
            ok(com.app.tgtg.model.remote.profile.response.ProfilePageResponse.serializer(), profilePage.profileDetails(it.email))
        }
        // ---- Marked locations (BackendMarkedLocations.kt): the location picker's marked locations
        route("GET", "public-cache/map/v2/listAllBusinessLocationPicker") {
            ok(com.app.tgtg.model.remote.StoreLocationListResult.serializer(), businessLocations(stores))
        }
    }

    // ---- Vouchers at checkout: a POST route just ahead of the last route of its path; where [handler] gives
    // no reply the routes after it answer.
    private fun answerBefore(path: String, handler: (Call) -> Reply?) {
        lateinit var self: Route
        self = Route("POST", Regex(path)) { call ->
            handler(call)
                ?: routes.drop(routes.indexOf(self) + 1).firstOrNull { it.method == "POST" && it.pattern.pattern == path }?.handler?.invoke(call)
                ?: fail(404, "NOT_FOUND", "No endpoint POST /${call.match.value}")
        }
        val last = routes.indexOfLast { it.method == "POST" && it.pattern.pattern == path }
        routes.add(if (last < 0) routes.size else last, self)
    }

    val voucherCheckout by lazy { BackendVoucherCheckout(this, catalog) }

    // ---- Flash-sale checkout and Maker: routes answered for some ids before the route of the same path
    /**
     * Puts a POST route on [path] just ahead of the last route of that path (the catalog's): an id
     * in its first group that [find] knows is answered by [handler], any other id by the routes
     * after it.
     */
    private fun <T : Any> answerFirst(path: String, find: (String) -> T?, handler: (Call, T) -> Reply) =
        answerBefore(path) { call -> find(call.param(1))?.let { handler(call, it) } }

    private fun flashSaleFirst(path: String, handler: (Call, FlashSaleData) -> Reply) =
        answerFirst(path, { id -> catalog.flashSales.sale(id) }, handler)

    private fun manufacturerItemFirst(path: String, handler: (Call, ManufacturerItemData) -> Reply) =
        answerFirst(path, { id -> manufacturerItems.firstOrNull { it.id == id } }, handler)

    // ---- Widgets: the favourites home-screen widget's answer (BackendWidgets.kt)
    val widgets by lazy { BackendWidgets(catalog) }

    // ---- Item attachments: files attached to donation items, served under /attachments/
    val attachments = BackendAttachments()

    // ---- Charity documents: pickup documents of charity partners' orders, per user
    val charityDocuments = BackendCharityDocuments()

    // ---- Charity: charity partners and the donations offered to them (BackendCharity.kt)
    val charity by lazy { BackendCharity(this) }

    // ---- Orders: order calls, history and invitations (BackendOrders.kt)
    val orderBook = BackendOrders(this)

    // ---- Rating: order ratings and would-buy-again answers (BackendRating.kt)
    val rating = BackendRating(this)

    // ---- Profile: the profile tab's and settings' data (BackendProfile.kt)
    val profile = BackendProfile(this, catalog)

    // ---- Support: contact requests, refund choices, store recommendations, demographics, web pages (BackendSupport.kt)
    val support = BackendSupport(this)

    // ---- Rewards: vouchers, special rewards, badges and referrals (BackendRewards.kt)
    val rewards = BackendRewards(this, catalog)

    // ---- Checkout: orders reserved and paid at checkout (BackendCheckout.kt)
    val checkout by lazy { BackendCheckout(this, catalog) }
    // ---- Payment status
    val paymentStatus by lazy { BackendPaymentStatus(checkout) }

    // ---- Parcel: delivery addresses and parcel tracking (BackendParcel.kt)
    val parcel = BackendParcel(this)
    // ---- PostPurchase: what the post-purchase screens send (BackendPostPurchase.kt)
    val postPurchase by lazy { BackendPostPurchase(this) }
    // ---- Profile page: the profile page's details (BackendProfilePage.kt)
    val profilePage by lazy { BackendProfilePage(this) }

    // ---- Public helpers for tests ------------------------------------------------------------

    /** Creates (or returns) the account of [email]. */
    fun addUser(email: String, name: String? = null, countryId: String? = null): UserData =
        users.computeIfAbsent(normalise(email)) { newUser(it, name, countryId, false) }

    /** Confirms the pending e-mail login of [email] as the link in the login mail would. */
    fun confirmLogin(email: String) {
        val login = emailLogins[normalise(email)] ?: throw IllegalStateException("No login pending for $email")
        login.confirmed = true
    }

    /** The code last mailed to [email], or null when no login is pending. */
    fun codeFor(email: String): String? = emailLogins[normalise(email)]?.code

    /** Lets [token] of [provider] log in as [email] (what the Google/Facebook stand-in hands out). */
    fun addThirdPartyToken(token: String, provider: String, email: String, name: String? = null) {
        thirdPartyAccounts[token] = ThirdPartyAccount(provider, normalise(email), name)
    }

    /** Books [quantity] of item [itemId] for [email]: takes it from stock and adds an active order. */
    fun createOrder(email: String, itemId: String, quantity: Int = 1): Order = synchronized(lock) {
        val key = normalise(email)
        require(users.containsKey(key)) { "No user $email" }
        val data = catalog.item(itemId) ?: throw IllegalArgumentException("No item $itemId")
        val store = catalog.store(data.storeId) ?: throw IllegalArgumentException("No store ${data.storeId}")
        require(quantity in 1..data.stock) { "Only ${data.stock} of item $itemId left" }
        data.stock -= quantity
        val now = Instant.now()
        val (start, end) = catalog.pickupWindow(data, ZoneOffset.UTC, now)
        val order = Order(
            orderId = "o${ids.getAndIncrement()}",
            state = OrderState.ACTIVE,
            itemId = ItemId(data.id),
            itemName = data.name,
            storeId = store.id,
            storeName = store.name,
            storeNameAndBranch = catalog.storeInformation(store, 0.0).storeNameAndBranch,
            storeLogo = Picture(store.logoUrl),
            pickupLocation = PickupLocation(StoreAddress(store.address), LatLngInfo(store.latitude, store.longitude)),
            pickupInterval = PickupInterval(start.toString(), end.toString()),
            pickupCode = (100000 + random.nextInt(900000)).toString(),
            quantity = quantity,
            totalPrice = Price(data.currency, data.priceMinorUnits * quantity, 2),
            timeOfPurchase = now.toString(),
        )
        orders.computeIfAbsent(key) { CopyOnWriteArrayList() }.add(order)
        order
    }

    /** The access tokens that would be accepted now. */
    fun validAccessTokens(): List<String> {
        val now = System.currentTimeMillis()
        return sessions.filter { !it.revoked && it.accessExpiresAtMillis > now }.map { it.accessToken }
    }

    fun stop() {
        http.stop(0)
        executor.shutdownNow()
    }

    // ---- Endpoints ---------------------------------------------------------------------------

    private fun environmentList() = EnvironmentListResult(listOf(Server("Local", url)) + extraEnvironments)

    private fun user(email: String): UserData = users[email] ?: fail(401, "UNAUTHORIZED", "User no longer exists")

    /** The stored user as the app sees it, with what the server derives from its other data. */
    private fun userView(email: String): UserData =
        user(email).copy(hasActiveOrders = orders[email].orEmpty().any { it.state == OrderState.ACTIVE })

    private fun userSettings(user: UserData) = UserSettings(
        countryIso = user.countryIso ?: user.countryId,
        showManufacturerItems = user.showManufacturerItems,
        demographicScreens = support.demographicScreens(user.email.orEmpty()),
    )

    private fun startup(email: String): StartupResponse {
        val user = userView(email)
        return StartupResponse(user = user, appSettings = appSettings, userSettings = userSettings(user))
    }

    /** Takes over the fields the app sent; the e-mail address and server-owned flags stay. */
    private fun updateUser(email: String, sent: UserData): UserData {
        val old = user(email)
        users[email] = old.copy(
            name = sent.name ?: old.name,
            phoneCountryCode = sent.phoneCountryCode ?: old.phoneCountryCode,
            phoneNumber = sent.phoneNumber ?: old.phoneNumber,
            birthDate = sent.birthDate ?: old.birthDate,
            gender = sent.gender ?: old.gender,
            countryId = sent.countryId ?: old.countryId,
            dietaryPreferences = sent.dietaryPreferences ?: old.dietaryPreferences,
            newsletterOptIn = sent.newsletterOptIn ?: old.newsletterOptIn,
            pushNotificationsOptIn = sent.pushNotificationsOptIn ?: old.pushNotificationsOptIn,
            userAddresses = sent.userAddresses ?: old.userAddresses,
        )
        return userView(email)
    }

    private fun authByEmail(request: EmailAuthenticateRequest): Reply {
        val email = validEmail(request.email)
        // An unknown address must accept the terms first; the app then signs up.
        if (!users.containsKey(email)) return ok(EmailAuthenticateResponse.serializer(), EmailAuthenticateResponse(state = STATE_TERMS))
        val login = startLogin(email)
        return ok(EmailAuthenticateResponse.serializer(), EmailAuthenticateResponse(state = STATE_WAIT, pollingId = login.pollingId))
    }

    private fun signUpByEmail(request: SignUpByEmailRequest): Reply {
        val email = validEmail(request.email)
        if (users.containsKey(email)) fail(409, "EMAIL_ALREADY_REGISTERED")
        users[email] = newUser(email, request.name, request.countryId, request.newsletterOptIn)
        val login = startLogin(email)
        return ok(EmailSignupResponse.serializer(), EmailSignupResponse(state = STATE_WAIT, pollingId = login.pollingId))
    }

    private fun authByPin(request: AuthByRequestPinRequest): Reply {
        val email = normalise(request.email)
        val login = pendingLogin(email, request.requestPollingId)
        if (login.failedAttempts >= maxPinAttempts) fail(429, "TOO_MANY_ATTEMPTS")
        if (login.codeUsed) fail(400, "CODE_ALREADY_USED")
        if (request.requestPin.trim() != login.code) {
            login.failedAttempts++
            fail(400, "WRONG_PIN", "Wrong code")
        }
        login.codeUsed = true
        login.confirmed = true
        return ok(LoginResponse.serializer(), login(email))
    }

    /** Pending: 202 with no body (the app reads a body-less answer as "not yet"). */
    private fun authByPollingId(request: AuthByRequestPollingIdRequest): Reply {
        val email = normalise(request.email)
        val login = pendingLogin(email, request.requestPollingId)
        if (!login.confirmed) return Reply(202, "")
        emailLogins.remove(email, login)
        return ok(LoginResponse.serializer(), login(email))
    }

    private fun refresh(request: RefreshToken): Reply {
        val old = sessions.firstOrNull { !it.revoked && it.refreshToken == request.refreshToken && users.containsKey(it.email) }
            ?: fail(401, "INVALID_REFRESH_TOKEN")
        old.revoked = true
        val session = newSession(old.email)
        return ok(RefreshTokenResult.serializer(), RefreshTokenResult(session.accessToken, session.refreshToken, accessTokenTtlSeconds))
    }

    private fun listItems(call: Call, request: ListItemRequest): List<BasicItem> {
        val ctx = call.listing(request.origin, request.radius)
        val listed = when {
            request.hiddenOnly -> profile.unlockedItems(call.email, ctx)
            request.favoritesOnly -> catalog.favouriteItems(ctx)
            else -> catalog.nearbyItems(ctx)
        }
        return browseFilter(listed, request, ctx.offset, ctx.now)
    }

    // ---- Data helpers ------------------------------------------------------------------------

    private fun normalise(email: String) = email.trim().lowercase()

    private fun validEmail(raw: String): String {
        val email = normalise(raw)
        if (!EMAIL.matches(email)) fail(400, "INVALID_EMAIL")
        return email
    }

    private fun newUser(email: String, name: String?, countryId: String?, newsletter: Boolean) = UserData(
        id = "u${ids.getAndIncrement()}",
        name = name,
        email = email,
        countryId = countryId,
        countryIso = countryId,
        newsletterOptIn = newsletter,
    )

    /** A fresh code and polling id for [email], replacing any earlier pending login. */
    private fun startLogin(email: String): EmailLogin {
        val login = EmailLogin(email, UUID.randomUUID().toString(), (100000 + random.nextInt(900000)).toString())
        emailLogins[email] = login
        return login
    }

    private fun pendingLogin(email: String, pollingId: String): EmailLogin =
        emailLogins[email]?.takeIf { it.pollingId == pollingId } ?: fail(400, "UNKNOWN_LOGIN", "No such login pending")

    private fun thirdPartyAccount(provider: String, token: String): ThirdPartyAccount =
        thirdPartyAccounts[token]?.takeIf { token.isNotEmpty() && it.provider.equals(provider, ignoreCase = true) }
            ?: fail(400, "INVALID_THIRD_PARTY_TOKEN", "Unknown $provider token")

    private fun newSession(email: String): Session {
        val session = Session(
            email = email,
            accessToken = "at-" + UUID.randomUUID(),
            refreshToken = "rt-" + UUID.randomUUID(),
            accessExpiresAtMillis = System.currentTimeMillis() + accessTokenTtlSeconds * 1000,
        )
        sessions += session
        return session
    }

    private fun login(email: String): LoginResponse {
        val session = newSession(email)
        return LoginResponse(
            accessToken = session.accessToken,
            refreshToken = session.refreshToken,
            accessTokenTtlSeconds = accessTokenTtlSeconds,
            startupData = startup(email),
        )
    }

    // ---- HTTP plumbing -----------------------------------------------------------------------

    private fun route(method: String, path: String, handler: (Call) -> Reply) {
        routes += Route(method, Regex(path), handler)
    }

    private fun <T> ok(saver: SerializationStrategy<T>, value: T) = Reply(200, json.encodeToString(saver, value))

    /** 200 with an empty JSON object: the app reads a body-less answer as a failure. */
    private fun empty() = Reply(200, "{}")

    private fun fail(status: Int, code: String, message: String? = null): Nothing = throw ApiFailure(status, code, message)

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath.removePrefix("/")
        requestLog += "${exchange.requestMethod} /$path"
        val reply = try {
            if ("${exchange.requestMethod} /$path" in failingCalls) fail(500, "INTERNAL_ERROR", "Failing on request")
            val found = routes.firstNotNullOfOrNull { route ->
                route.pattern.matchEntire(path)?.takeIf { route.method == exchange.requestMethod }?.let { route to it }
            } ?: fail(404, "NOT_FOUND", "No endpoint ${exchange.requestMethod} /$path")
            synchronized(lock) { found.first.handler(Call(exchange, found.second)) }
        } catch (failure: ApiFailure) {
            Reply(failure.status, json.encodeToString(ApiErrorBody.serializer(), ApiErrorBody(listOf(ApiError(failure.code, failure.detail)))))
        } catch (e: Exception) {
            Reply(500, json.encodeToString(ApiErrorBody.serializer(), ApiErrorBody(listOf(ApiError("INTERNAL_ERROR", e.toString())))))
        }
        try {
            val bytes = reply.body.toByteArray()
            if (bytes.isNotEmpty()) exchange.responseHeaders.add("Content-Type", reply.contentType)
            exchange.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
        } finally {
            exchange.close()
        }
    }

    companion object {
        const val STATE_TERMS = "TERMS"
        const val STATE_WAIT = "WAIT"
        private val EMAIL = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")

        /** Starts a server on 127.0.0.1 with a free port and returns it running. */
        @JvmStatic
        fun start(): BackendServer {
            val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
            val executor = Executors.newFixedThreadPool(4) { runnable ->
                Thread(runnable, "backend-stand-in").apply { isDaemon = true }
            }
            val server = BackendServer(http, executor)
            http.createContext("/") { server.handle(it) }
            http.executor = executor
            http.start()
            return server
        }
    }
}
