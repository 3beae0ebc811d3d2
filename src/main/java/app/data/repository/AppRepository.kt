package app.data.repository

import android.content.Context
import app.auth2.AuthPreferences
import app.auth2.PreferencesManager
import app.remote.api.ApiService
import com.app.tgtg.model.remote.AppSettings
import com.app.tgtg.model.remote.Server
import com.app.tgtg.model.remote.token.PushToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow

/**
 * App-wide settings from the backend: the app settings, the push token, and the environments the
 * hidden server picker offers.
 */
class AppRepository(
    private val context: Context,
    private val authPreferences: AuthPreferences,
    private val apiService: ApiService
) {
    private val baseStateMutable = MutableStateFlow<AppSettings?>(null)

    /** The latest app settings, null until they were loaded. */
    val baseState: StateFlow<AppSettings?> = baseStateMutable.asStateFlow()

    /** The backend environments, read once per collection. */
    val servers: Flow<List<Server>> = flow {
        emit(apiService.getEnvironmentList().getOrNull()?.environments.orEmpty())
    }

    /** Loads the app settings and publishes them in [baseState]. */
    suspend fun fetchAppSettings(): Result<AppSettings> =
        apiService.getAppSettings().onSuccess { baseStateMutable.value = it }

    fun setAppSettings(settings: AppSettings?) {
        baseStateMutable.value = settings
    }

    /**
     * Sends the push token to the backend and remembers it once it was accepted.
     */
    suspend fun updatePushToken(token: String): Result<*> =
        apiService.savePushToken(PushToken(token)).onSuccess {
            PreferencesManager.appsettings.edit().putString("pushToken", token).apply()
        }

    /**
     * Whether the users of [countryIso] are asked again to opt in to newsletters and pushes.
     */
    fun isReOptInEnabled(countryIso: String?): Boolean =
        countryIso != null && authPreferences.reOptInCountries.contains(countryIso.uppercase())
}
