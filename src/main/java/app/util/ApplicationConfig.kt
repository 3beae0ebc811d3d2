package app.util

import android.content.Context
import app.auth2.PreferencesManager
import com.app.tgtg.model.remote.Server
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Configuration of the running app: which backend environment the API talks to. The environment
 * is the server chosen in the hidden server picker, kept in the app settings under
 * [SERVER_KEY]; without a choice it is the production environment.
 */
class ApplicationConfig(
    val context: Context,
    private val preferencesManager: PreferencesManager
) {
    /**
     * The chosen server, or null while none was chosen. Setting it stores the choice; the API
     * clients built afterwards use it.
     */
    var server: Server?
        get() = PreferencesManager.settings.getString(SERVER_KEY, null)
            ?.let { runCatching { Json.decodeFromString<Server>(it) }.getOrNull() }
        set(value) {
            val editor = PreferencesManager.settings.edit()
            if (value == null) editor.remove(SERVER_KEY) else editor.putString(SERVER_KEY, Json.encodeToString(value))
            editor.commit()
        }

    /** The environment the API clients use; its url always ends with a slash. */
    val environment: Server
        get() {
            val chosen = server ?: PRODUCTION
            return if (chosen.url.endsWith("/")) chosen else chosen.copy(url = chosen.url + "/")
        }

    /**
     * Where the environment list is fetched from in place of its fixed address, when set: a
     * setting that points it at a server on this machine.
     */
    val environmentListUrl: String?
        get() = PreferencesManager.settings.getString(ENVIRONMENT_LIST_KEY, null)

    /** Version name of the installed app, sent with every request. */
    val appVersion: String
        get() = runCatching {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        }.getOrNull() ?: "0"

    companion object {
        /** Key of the chosen server in the app settings. */
        const val SERVER_KEY = "selectedServer"

        /** Key of [environmentListUrl] in the app settings. */
        const val ENVIRONMENT_LIST_KEY = "environmentListUrl"

        /** The production environment of the API. */
        @JvmField
        val PRODUCTION = Server("Production", "https://api.service.example/")
    }
}
