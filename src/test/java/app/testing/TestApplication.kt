package app.testing

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.backend.BackendServer
import app.util.ApplicationConfig
import com.app.tgtg.MainApplication
import com.app.tgtg.model.remote.Server
import com.facebook.internal.FacebookInitProvider
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The app under test: starts the backend stand-in and chooses it as the app's server (the setting
 * the hidden server picker writes) and the place of its environment list before the app builds
 * its API clients, then starts the app.
 */
class TestApplication : MainApplication() {

    /** Run by Robolectric at each test's end, before the looper reset. */
    override fun onTerminate() {
        AppDriver.disposeWindows()
        super.onTerminate()
    }

    override fun onCreate() {
        // A test that ended with Compose work queued leaves the shared UI dispatcher marked as
        // scheduled, its wake-up dropped by the looper reset: clear that so this test's Compose runs.
        val ui = androidx.compose.ui.platform.AndroidUiDispatcher.Main[kotlin.coroutines.ContinuationInterceptor]!!
        ui.javaClass.declaredFields.forEach { field ->
            field.isAccessible = true
            when (field.name) {
                "scheduledTrampolineDispatch", "scheduledFrameDispatch" -> field.setBoolean(ui, false)
                "toRunTrampolined", "toRunOnFrame" -> (field.get(ui) as MutableCollection<*>).clear()
            }
        }
        // FileProvider keeps each authority's roots statically: drop those of an earlier test's files directory.
        androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
            .let { (it.get(null) as MutableMap<*, *>).clear() }
        // The emulated device is online: its active network offers internet access.
        val connectivity = getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(
            connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) },
        )
        // A phone has its key store, which the payment view model opens when it is built.
        AndroidKeyStoreStandIn.install()
        backend = BackendServer.start()
        getSharedPreferences("TGTG.PREF", Context.MODE_PRIVATE).edit()
            .putString(ApplicationConfig.SERVER_KEY, Json.encodeToString(Server("Local", backend.url)))
            .putString(ApplicationConfig.ENVIRONMENT_LIST_KEY, backend.url + "env/v1/list.json")
            .commit()
        // The user answered the start's consent question on an earlier run (a test that asks it
        // marks it unanswered); the privacy store takes the answer over from these preferences.
        getSharedPreferences("TGTGp.PREF", Context.MODE_PRIVATE).edit()
            .putBoolean("isTrackingSettingsSaved", true).commit()
        // Braze's in-app message manager is one per process and keeps the first application context it
        // is given: each test's application starts with a new one.
        com.braze.ui.inappmessage.BrazeInAppMessageManager::class.java.getDeclaredField("instance")
            .apply { isAccessible = true }.set(null, null)
        // Android creates the manifest's content providers before the application's onCreate.
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "$packageName.FacebookInitProvider")
        super.onCreate()
    }

    companion object {
        /** The backend stand-in of the running test. */
        lateinit var backend: BackendServer
    }
}
