/*
 * Covers the required-update check and ServerMessageActivity with Play Core's
 * FakeAppUpdateManager, reached through AppUpdateManagerFactory. The first test opens main,
 * confirms app settings were requested, makes an immediate update available and relaunches main to
 * see the immediate flow start. The other tests open the message screen directly with its
 * MESSAGE_URL and BLOCK_APP extras and check its button. A plain message closes and remembers its
 * URL; a blocking one ignores back and starts the update.
 */
package app.home

import android.content.Intent
import android.webkit.WebView
import android.widget.Button
import app.auth2.PreferencesManager
import app.testing.AppDriver
import app.testing.TestApplication
import app.testing.signIn
import app.util.MainActivityLauncher
import com.app.tgtg.R
import com.app.tgtg.activities.ServerMessageActivity
import com.app.tgtg.activities.main.MainActivity
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Required updates and server messages: the Play update the app starts and the message screen. */
@RunWith(RobolectricTestRunner::class)
class ServerMessageTest {

    /**
     * The getter asks the factory on each use, and the cast fails unless the application provides
     * the fake manager.
     */
    private val play get() = AppUpdateManagerFactory.create(RuntimeEnvironment.getApplication()) as FakeAppUpdateManager

    @Test
    fun onceTheAppSettingsArriveARequiredUpdateStartsPlaysImmediateUpdate() {
        signIn()
        val main = AppDriver.follow(AppDriver.start(AppDriver.launcherIntent())) as MainActivity
        assertTrue(TestApplication.backend.requestLog.contains("POST /api/app/v1/app_settings"))
        assertFalse(play.isImmediateFlowVisible)

        // Made available only after the first launch, so that launch sees no update and only the
        // relaunch below can start the flow.
        play.setUpdateAvailable(2, AppUpdateType.IMMEDIATE)
        MainActivityLauncher(main).launch()
        // The launcher only starts an intent; starting it through AppDriver runs the new activity
        // whose update check opens the flow.
        AppDriver.start(AppDriver.nextStarted(main)!!)
        assertTrue(play.isImmediateFlowVisible)
    }

    private fun openMessage(block: Boolean): ServerMessageActivity {
        signIn()
        val url = TestApplication.backend.url + "message/1"
        val intent = Intent(RuntimeEnvironment.getApplication(), ServerMessageActivity::class.java)
            .putExtra("MESSAGE_URL", url).putExtra("BLOCK_APP", block)
        return AppDriver.start(intent) as ServerMessageActivity
    }

    @Test
    fun aMessageShowsItsPageAndClosesWithItsButton() {
        val screen = openMessage(block = false)
        val url = TestApplication.backend.url + "message/1"
        // The shadow WebView records the last URL loaded, showing the page is the message's own
        // URL.
        assertEquals(url, shadowOf(screen.findViewById<WebView>(R.id.server_message_web)).lastLoadedUrl)
        assertEquals(listOf("OK"), AppDriver.texts(screen))
        screen.findViewById<Button>(R.id.server_message_button).performClick()
        AppDriver.settle(300)
        assertTrue(screen.isFinishing)
        // Closing stores the message URL under lastSeenServerMessageUrl in the app settings
        // preferences.
        assertEquals(url, PreferencesManager.appsettings.getString("lastSeenServerMessageUrl", null))
    }

    @Test
    fun aBlockingMessageStaysOnBackAndItsButtonStartsTheUpdate() {
        val screen = openMessage(block = true)
        assertEquals(listOf("Update"), AppDriver.texts(screen))
        // Goes through the back dispatcher, the path a system back takes.
        screen.onBackPressedDispatcher.onBackPressed()
        assertFalse(screen.isFinishing)

        // The button can start an update only when Play reports one, so an immediate update is
        // made available first.
        play.setUpdateAvailable(2, AppUpdateType.IMMEDIATE)
        screen.findViewById<Button>(R.id.server_message_button).performClick()
        AppDriver.settle(300)
        assertTrue(play.isImmediateFlowVisible)
    }
}
