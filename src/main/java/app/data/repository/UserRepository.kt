package app.data.repository

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import app.auth2.AuthSession
import app.auth2.FavoriteDao
import app.auth2.ImpressionDao
import app.auth2.LocationManager
import app.auth2.OrderDao2
import app.auth2.PreferencesManager
import app.auth2.UserPrefs
import app.remote.api.ApiService
import app.tracking.EventTrackingManager
import app.util.ApplicationConfig
import com.app.tgtg.model.remote.AppSettings
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.UserSettings
import com.app.tgtg.model.remote.user.requests.UserDemographicsUpdate
import com.app.tgtg.model.remote.user.response.StartupResponse
import com.app.tgtg.model.remote.user.response.Co2eSavedResponse
import com.app.tgtg.model.remote.user.response.MoneySavedResponse
import com.app.tgtg.model.remote.voucher.request.AddVoucherRequest
import com.app.tgtg.model.remote.order.OrderListMonthlyResult
import com.app.tgtg.model.remote.order.request.ListOrdersRequest
import com.app.tgtg.model.remote.voucher.response.AddNewVoucherResponse
import com.app.tgtg.model.remote.voucher.response.BasicVoucherList
import com.app.tgtg.model.remote.voucher.response.VoucherDetailsResponse
import com.app.tgtg.model.remote.voucher.response.VoucherFilterResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json

/**
 * The signed-in user: their data, app settings and user settings as the start-up call returned
 * them, kept in memory and in the app settings so the next start has them before the network
 * answers.
 */
class UserRepository(
    private val context: Context,
    private val scope: CoroutineScope,
    val apiService: ApiService,
    private val locationManager: LocationManager,
    private val eventTrackingManager: EventTrackingManager,
    private val impressionDao: ImpressionDao,
    private val orderDao: OrderDao2,
    private val briefOrderDao: FavoriteDao,
    private val authSession: AuthSession,
    private val applicationConfig: ApplicationConfig,
    private val notificationManager: NotificationManagerCompat,
    private val preferencesManager: PreferencesManager
) {
    /** The signed-in user; an empty user while none is known. */
    @get:JvmName("userValue")
    var user: UserData = load(USER_KEY, UserData.serializer()) ?: UserData()
        private set

    private var appSettings: AppSettings = load(APP_SETTINGS_KEY, AppSettings.serializer()) ?: AppSettings()

    private var userSettings: UserSettings = load(USER_SETTINGS_KEY, UserSettings.serializer()) ?: UserSettings()

    /** Set once the panic message was shown in this run. */
    var panicShown: Boolean = false

    /** The loyalty stamps of the user. */
    var stamps: Int = 0

    val account: UserData get() = user

    val userId: String? get() = user.id

    val userEmail: String? get() = user.email

    fun currentUser(): UserData = user

    /**
     * The user's own settings the backend sends with the user (loyalty card and its terms link):
     * the same object as [currentUser], so a change made through either is seen by both.
     */
    fun appSettings(): UserData = user

    /** Stamps on the user's loyalty card; 0 without a card. */
    fun loyaltyStampCount(): Int = user.mobileUserLoyaltyCard?.loyaltyStamps ?: 0

    fun getUser(): UserData = user

    fun getCurrentUser(): UserData = user

    fun getUserData(): UserData = user

    /** The profile shown on the account screens. */
    fun getProfile(): UserData = user

    fun getAppSettings(): AppSettings = appSettings

    fun getConfig(): AppSettings = appSettings

    fun config(): AppSettings = appSettings

    fun getSettings(): AppSettings = appSettings

    fun userSettings(): UserSettings = userSettings

    fun getUserSettings(): UserSettings = userSettings

    /** Takes over what the start-up call returned. */
    fun setStartup(startup: StartupResponse) {
        startup.user?.let { setUser(it) }
        startup.appSettings?.let {
            appSettings = it
            save(APP_SETTINGS_KEY, AppSettings.serializer(), it)
        }
        startup.userSettings?.let {
            userSettings = it
            save(USER_SETTINGS_KEY, UserSettings.serializer(), it)
            app.home.SessionPrefs.setDemographicScreens(it.demographicScreens)
        }
    }

    fun setUser(data: UserData) {
        user = data
        UserPrefs.setUser(data.id)
        save(USER_KEY, UserData.serializer(), data)
    }

    /** Loads the user again from the start-up call. */
    suspend fun fetchUser(): Result<StartupResponse> = apiService.getStartup().onSuccess { setStartup(it) }

    suspend fun refreshUser(): Result<StartupResponse> = fetchUser()

    /** Sends changed user data; the user the backend returns becomes the current one. */
    suspend fun updateUser(data: UserData): Result<UserData> = apiService.updateUser(data).onSuccess { setUser(it) }

    suspend fun setNewsletterOptIn(optIn: Boolean): Result<UserData> = updateUser(UserData(newsletterOptIn = optIn))

    /** Stores whether the user wants push notifications (the answer to the notification prompt). */
    suspend fun setNotificationsEnabled(enabled: Boolean): Result<UserData> = updateUser(UserData(pushNotificationsOptIn = enabled))

    suspend fun updateDemographics(demographics: UserDemographicsUpdate): Result<*> =
        apiService.updateDemographics(demographics)

    /** The money the user saved, in total and per month. */
    /** The me page of the profile tab, as the server computes it for the user. */
    suspend fun getMePage(): Result<com.app.tgtg.model.remote.user.response.MePageResponse> =
        apiService.getMePage().onSuccess { page -> page.user?.let { setUser(it) } }

    /** The me page, for the figures it carries (the referral screen keeps the user's impact from it). */
    suspend fun getMe(): Result<com.app.tgtg.model.remote.user.response.MePageResponse> = getMePage()

    /** Asks the server to mail [email] a link that confirms it as the user's new address; the user is then loaded again. */
    suspend fun requestEmailChange(email: String): Result<*> =
        apiService.requestEmailChange(com.app.tgtg.model.remote.user.requests.EmailChangeRequest(email)).onSuccess { fetchUser() }

    /** Asks the server to delete the account; a confirmation goes to the user's address. */
    suspend fun deleteAccount(): Result<*> =
        apiService.deleteUser(user.id.orEmpty(), com.app.tgtg.model.remote.privacy.DeleteUserRequest(email = user.email))

    /** Asks the server to mail a copy of the user's data to the user's address. */
    suspend fun exportUserData(): Result<*> =
        apiService.exportUserData(user.id.orEmpty(), com.app.tgtg.model.remote.privacy.ExportUserRequest(email = user.email))

    suspend fun getTelvaRex(): Result<MoneySavedResponse> = apiService.getTelvaRex()

    /** The CO2e the user saved. */
    suspend fun getCo2eSaved(): Result<Co2eSavedResponse> = apiService.getCo2eSaved()

    /** Adds the voucher with [code] to the user's account. */
    suspend fun addVoucher(code: String): Result<AddNewVoucherResponse> = apiService.addVoucher(AddVoucherRequest(code))

    /** A page of the user's order history. */
    suspend fun listOrders(request: ListOrdersRequest): Result<OrderListMonthlyResult> = apiService.listOrders(request)

    /** The user's active vouchers. */
    suspend fun getVouchers(): Result<BasicVoucherList> = apiService.getActiveVouchers()

    suspend fun getVoucherDetails(voucherId: String): Result<VoucherDetailsResponse> = apiService.getVoucher(voucherId)

    /** The stores voucher [voucherId] can be used in. */
    suspend fun getVoucherFilter(voucherId: String): Result<VoucherFilterResponse> = apiService.getVoucherStoreFilters(voucherId)

    /** The user's used and expired vouchers. */
    suspend fun getUsedVouchers(): Result<BasicVoucherList> = apiService.getUsedVouchers()

    /** Stores the user's answer ([state], a referral acceptance state name) to the referral terms. */
    suspend fun updateReferralAcceptance(state: String) =
        apiService.updateReferralAcceptance(com.app.tgtg.model.remote.user.requests.UserReferralUpdateAcceptanceStateRequest(state))

    /** Confirms the user's e-mail address with the token of the confirmation link. */
    suspend fun verifyToken(token: String): Result<*> = apiService.confirmEmail(token)

    /** Stores the tracking consent with the user. */
    fun syncConsent(optedIn: Boolean) {
        PreferencesManager.profilePreferences.edit()
            .putBoolean("allowMarketingDataCollection", optedIn)
            .putBoolean("isTrackingSettingsSaved", true).apply()
    }

    fun needsEmailVerification(): Boolean = user.shouldVerifyEmail

    fun isVerifyBannerShown(): Boolean = PreferencesManager.appsettings.getBoolean("${user.id}_verifyBannerShown", false)

    /** Special rewards come from stores to consumers: business and charity users have none. */
    fun isSpecialRewardsEnabled(): Boolean = !user.isBusiness && !user.isCharityUser

    /** Job offers are shown when the app settings link to the careers page. */
    fun isJobApplicationEnabled(): Boolean = !appSettings.careersUrl.isNullOrEmpty()

    /** The avatar style the user picked, or null while none was picked. */
    fun getAvatarStyle(): StoredAvatarStyle? {
        val prefs = PreferencesManager.appsettings
        val key = "${user.id}_avatarIndex"
        if (!prefs.contains(key)) return null
        return StoredAvatarStyle(
            prefs.getInt(key, 0),
            prefs.getInt("${user.id}_avatarPrimaryColor", 0),
            prefs.getInt("${user.id}_avatarSecondaryColor", 0)
        )
    }

    /** Keeps [style] as the avatar the user picked. */
    fun setAvatarStyle(style: StoredAvatarStyle) {
        PreferencesManager.appsettings.edit()
            .putInt("${user.id}_avatarIndex", style.avatarIndex)
            .putInt("${user.id}_avatarPrimaryColor", style.primaryColor)
            .putInt("${user.id}_avatarSecondaryColor", style.secondaryColor)
            .apply()
    }

    /** Whether a user is signed in on this device. */
    fun isLoggedIn(): Boolean = authSession.isLoggedIn()

    /** Forgets the user, on logout. */
    fun clearUser() {
        user = UserData()
        UserPrefs.setUser(null)
        PreferencesManager.settings.edit().remove(USER_KEY).remove(APP_SETTINGS_KEY).remove(USER_SETTINGS_KEY).apply()
    }

    private fun <T> load(key: String, serializer: kotlinx.serialization.KSerializer<T>): T? =
        PreferencesManager.settings.getString(key, null)?.let { runCatching { json.decodeFromString(serializer, it) }.getOrNull() }

    private fun <T> save(key: String, serializer: kotlinx.serialization.KSerializer<T>, value: T) {
        PreferencesManager.settings.edit().putString(key, json.encodeToString(serializer, value)).apply()
    }

    companion object {
        private const val USER_KEY = "userData"
        private const val APP_SETTINGS_KEY = "appSettingsData"
        private const val USER_SETTINGS_KEY = "userSettingsData"
        private val json = Json { ignoreUnknownKeys = true }

        /**
         * Makes [badge] the latest in-progress badge of [details] and stores [details] as the
         * user's badge banner history, the entry the discover feed compares new badges with.
         */
        fun saveInProgressBadge(
            details: com.app.tgtg.model.remote.badge.response.UserBadgeBannerDetailsResponse,
            badge: com.app.tgtg.model.remote.badge.response.UserBadgeBannerDetail,
        ) {
            details.latestInProgressBadge = badge
            PreferencesManager.appsettings.edit()
                .putString("${PreferencesManager.currentUserId}_badgeBannerHistory", details.toJson()).apply()
        }
    }
}

/** The avatar the user picked: its index and two colours as ARGB values. */
data class StoredAvatarStyle(val avatarIndex: Int, val primaryColor: Int, val secondaryColor: Int)
