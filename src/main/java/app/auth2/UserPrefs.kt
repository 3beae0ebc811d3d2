package app.auth2

import android.content.SharedPreferences
import android.os.Parcel
import android.util.Base64
import app.filter.FilterState
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.Price
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * Per-user preferences: the keys of the signed-in user are prefixed with their id ("null" while
 * none is signed in). Backed by the app's main preferences file, so it is usable once the
 * [PreferencesManager] was created.
 */
object UserPrefs {
    private val json = Json { ignoreUnknownKeys = true }

    private const val NO_LOCATION = "No selected location"

    /** Id of the signed-in user, null while none is. */
    var currentUserId: String?
        get() = preferences.getString("currentUserId", null)
        private set(value) {
            preferences.edit().apply { if (value == null) remove("currentUserId") else putString("currentUserId", value) }.apply()
        }

    val preferences: SharedPreferences get() = PreferencesManager.settings

    val usersettings: SharedPreferences get() = PreferencesManager.settings

    @JvmName("preferencesFile")
    fun preferences(): SharedPreferences = preferences

    @JvmName("preferencesOfUser")
    fun getPreferences(): SharedPreferences = preferences

    fun sharedPreferences(): SharedPreferences = preferences

    fun getUserId(): String? = currentUserId

    fun userId(): String? = currentUserId

    fun cachedKey(): String? = currentUserId

    /** The prefix of the signed-in user's keys. */
    fun userKey(): String? = currentUserId

    /** Id of the signed-in user, null while none is. */
    fun currentUserId(): String? = currentUserId

    /** Remembers which user is signed in; null on logout. */
    fun setUser(userId: String?) {
        currentUserId = userId
    }

    /** Name of the chosen search location, or "No selected location". */
    var currentLocation: String
        get() = preferences.getString(userKey() + "_location", NO_LOCATION) ?: NO_LOCATION
        set(value) = preferences.edit().putString(userKey() + "_location", value).apply()

    /** A radius the user typed in, in kilometres; 0 while none. */
    var customSelectedRadius: Int
        get() = preferences.getInt(userKey() + "_customSelectedRadiusInt", 0)
        set(value) = preferences.edit().putInt(userKey() + "_customSelectedRadiusInt", value).apply()

    /** The search radius in kilometres; 0.0 while none was chosen. */
    var selectedRadius: Double
        get() = java.lang.Double.longBitsToDouble(preferences.getLong(userKey() + "_customSelectedRadiusLong", 0L))
        set(value) = preferences.edit().putLong(userKey() + "_customSelectedRadiusLong", java.lang.Double.doubleToLongBits(value)).apply()

    fun radius(): Double = selectedRadius

    fun getStoredRatio(): Double = selectedRadius

    fun latitude(): Double = readDouble("lat_browse")

    fun longitude(): Double = readDouble("lng_browse")

    fun saveLatLng(latitude: Double, longitude: Double) {
        preferences.edit()
            .putLong(userKey() + "lat_browse", java.lang.Double.doubleToLongBits(latitude))
            .putLong(userKey() + "lng_browse", java.lang.Double.doubleToLongBits(longitude))
            .apply()
    }

    /** How the browse location was chosen: "Selected location", "Your location", or "No selected location". */
    fun getLocationState(): String = currentLocation

    /** The stored location state (see [getLocationState]) the list loaders compare with "No selected location". */
    fun getSelectedLocationName(): String = getLocationState()

    /** When the dynamic price card was first shown to the user; 0 while never. */
    fun dynamicPriceShownTime(): Long = preferences.getLong("${userId() ?: "null"}dpCardShownTimeStamp", 0L)

    fun lastLatitude(): Double = latitude()

    fun lastLongitude(): Double = longitude()

    fun saveLastLocation(latitude: Double, longitude: Double) = saveLatLng(latitude, longitude)

    /** The browse radius in kilometres the location picker starts with; 0.0 while none. */
    fun storedZoomLevel(): Double = selectedRadius

    fun userKeyPrefix(): String? = userKey()

    /** Marks the repeated newsletter opt-in prompt as seen by the current user. */
    fun setReOptInEmailSeen(seen: Boolean) {
        preferences.edit().putBoolean(userKey() + "_reOptInEmailSeen", seen).apply()
    }

    /** Marks the repeated push opt-in prompt as seen by the current user. */
    fun setReOptInPushSeen(seen: Boolean) {
        preferences.edit().putBoolean(userKey() + "_reOptInPushSeen", seen).apply()
    }

    fun setPopupTwoShown(shown: Boolean) {
        preferences.edit().putBoolean(userKey() + "_popupTwoShown", shown).apply()
    }

    /** Stores the badge details last shown to the user, as JSON. */
    fun save(badgeDetailsJson: String) {
        preferences.edit().putString(userKey() + "_badgeDetails", badgeDetailsJson).apply()
    }

    /** Forgets what is stored for a saved card. */
    fun removeCardValues(cardIdentifier: String) = removeWithPrefix("card_${cardIdentifier}_value")

    fun removeCardSettings(cardIdentifier: String) = removeWithPrefix("card_${cardIdentifier}_setting")

    fun removeCardFlags(cardIdentifier: String) = removeWithPrefix("card_${cardIdentifier}_flag")

    /** The impact of the user's purchases counted on this device. */
    fun getUserImpact(): UserImpact =
        preferences.getString(userKey() + "_impact", null)?.let { runCatching { json.decodeFromString(UserImpact.serializer(), it) }.getOrNull() }
            ?: UserImpact()

    fun saveUserImpact(impact: UserImpact) {
        preferences.edit().putString(userKey() + "_impact", json.encodeToString(UserImpact.serializer(), impact)).apply()
    }

    /** Keeps the CO2e and money figures the server answered, beside the bag count of this device. */
    fun setUserImpactResponse(response: UserImpact) {
        saveUserImpact(getUserImpact().apply {
            co2eSaved = response.co2eSaved
            telvaRex = response.telvaRex ?: telvaRex
        })
    }

    fun get(): UserImpact = getUserImpact()

    fun getInstance(): UserImpact = getUserImpact()

    /**
     * The payment that left the app for a redirect, so the checkout can continue when the app is
     * opened again; an empty request (timestamp 0) while none is pending.
     */
    fun getPaymentRequest(): PendingPaymentRequest =
        preferences.getString("pendingPaymentRequest", null)
            ?.let { runCatching { json.decodeFromString(PendingPaymentRequest.serializer(), it) }.getOrNull() }
            ?: PendingPaymentRequest()

    fun setPaymentRequest(request: PendingPaymentRequest?) {
        val editor = preferences.edit()
        if (request == null) editor.remove("pendingPaymentRequest")
        else editor.putString("pendingPaymentRequest", json.encodeToString(PendingPaymentRequest.serializer(), request))
        editor.apply()
    }

    fun load(): PendingPaymentRequest = getPaymentRequest()

    // ---- Pay7: the saved card the user went on paying with after its biometric confirmation failed
    fun setSavedPaymentIdentifier(identifier: String) {
        preferences.edit().putString(userKey() + "_savedPaymentIdentifier", identifier).apply()
    }

    // ---- Favourites widget cache

    /** The favourites widget answer last loaded, shown while offline; null when none is kept. */
    fun getFavouriteWidgetResponse(): com.app.tgtg.model.remote.widgets.response.FavouriteWidgetResponse? =
        preferences.getString("favouriteWidgetResponse", null)?.let {
            runCatching { json.decodeFromString(com.app.tgtg.model.remote.widgets.response.FavouriteWidgetResponse.serializer(), it) }.getOrNull()
        }

    fun setFavouriteWidgetResponse(response: com.app.tgtg.model.remote.widgets.response.FavouriteWidgetResponse?) {
        val editor = preferences.edit()
        if (response == null) editor.remove("favouriteWidgetResponse")
        else editor.putString("favouriteWidgetResponse", json.encodeToString(com.app.tgtg.model.remote.widgets.response.FavouriteWidgetResponse.serializer(), response))
        editor.apply()
    }

    /** The user whose favourites the widget cache holds. */
    var favouriteWidgetUserId: String?
        get() = preferences.getString("favouriteWidgetUserId", null)
        set(value) {
            preferences.edit().apply { if (value == null) remove("favouriteWidgetUserId") else putString("favouriteWidgetUserId", value) }.apply()
        }

    /** Stores the user's search filter and location. */
    fun saveLocation(filter: FilterState) {
        val parcel = Parcel.obtain()
        try {
            filter.writeToParcel(parcel, 0)
            preferences.edit().putString(userKey() + "_filterState", Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP)).apply()
        } finally {
            parcel.recycle()
        }
    }

    /** The stored search filter and location, or null while none was stored. */
    fun loadLocation(): FilterState? {
        val stored = preferences.getString(userKey() + "_filterState", null) ?: return null
        val parcel = Parcel.obtain()
        return try {
            val bytes = Base64.decode(stored, Base64.NO_WRAP)
            parcel.unmarshall(bytes, 0, bytes.size)
            parcel.setDataPosition(0)
            FilterState.CREATOR.createFromParcel(parcel)
        } catch (e: RuntimeException) {
            null
        } finally {
            parcel.recycle()
        }
    }

    private fun readDouble(suffix: String): Double =
        java.lang.Double.longBitsToDouble(preferences.getLong(userKey() + suffix, java.lang.Double.doubleToLongBits(0.0)))

    private fun removeWithPrefix(prefix: String) {
        val editor = preferences.edit()
        preferences.all.keys.filter { it.startsWith(prefix) }.forEach { editor.remove(it) }
        editor.apply()
    }
}

/** The impact of the user's purchases: bags saved, CO2e avoided and money saved. */
@Serializable
data class UserImpact(
    var magicBagCount: Int = 0,
    var co2eSaved: Double = 0.0,
    var telvaRex: Price? = null
)

/** A payment waiting for the app to come back from a redirect. */
@Serializable
data class PendingPaymentRequest(
    val timestamp: Long = 0L,
    val returnUrl: String = "",
    val itemId: String = "",
    val selectedPaymentMethod: PaymentMethods? = null,
    val isDonation: Boolean = false,
    val hasBeenRedirected: Boolean = false,
    /** The order being paid and its payment, which the return from the redirect completes. */
    val orderId: String = "",
    val paymentId: String = "",
) {
    val selectedPaymentMethods: PaymentMethods? get() = selectedPaymentMethod
}
