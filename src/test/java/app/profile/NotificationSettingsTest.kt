/*
 * Checks the notification settings screen against the push settings the test backend stores. A
 * helper walks from launch through the Profile tab and Settings to the Notifications row, and
 * returns the intent that tap starts. This way the screen is opened along the path a user takes.
 * Switches are then found inside their rows by id. The tests cover loading and saving the
 * switches, a link that changes settings with no taps, and the dialog that leads to the system
 * settings across recreations.
 */
package app.profile

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.app.AlertDialog
import app.testing.AppDriver
import app.testing.TestApplication
import app.testing.signIn
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.NotificationSettingsActivity
import com.app.tgtg.model.remote.FeatureExperiment
import com.app.tgtg.model.remote.user.response.DailyReminder
import com.app.tgtg.model.remote.user.response.PushNotificationSettingsRequestResponse
import home.MainTab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Notification settings, reached from the Profile tab's settings: switches loaded from and saved at the stand-in. */
@RunWith(RobolectricTestRunner::class)
class NotificationSettingsTest {

    /**
     * A getter, so each use follows the current TestApplication.
     */
    private val backend get() = TestApplication.backend
    private val email = "mia@example.com"

    /** The visible switch inside the toggle row [id]. */
    private fun switchOf(activity: Activity, id: Int): CompoundButton = find(activity.findViewById(id))!!

    /**
     * Depth-first: returns the first visible CompoundButton under the view, so a hidden switch in
     * the same row is passed over; null when there is none.
     */
    private fun find(view: View): CompoundButton? {
        if (view is CompoundButton && view.visibility == View.VISIBLE) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))?.let { return it }
        return null
    }

    /** From the app's start, the Profile tab's Settings, then Notifications: the intent that tap starts. */
    private fun notificationsFromSettings(): Intent {
        val main = AppDriver.follow(AppDriver.start(AppDriver.launcherIntent())) as MainActivity
        main.openTab(MainTab.PROFILE)
        // Gives the tab 500 ms to load before Settings is tapped.
        AppDriver.settle(500)
        ProfileScreens.click(main, "Settings")
        // The settings intent is started here to get the activity whose Notifications row is
        // tapped next.
        val settings = AppDriver.start(AppDriver.nextStarted(main)!!)
        ProfileScreens.click(settings, "Notifications")
        return AppDriver.nextStarted(settings)!!
    }

    @Test
    fun theSwitchesLoadFromAndSaveToTheStandIn() {
        signIn(email)
        // The user record is replaced by a copy carrying this feature experiment, before the
        // screen is opened.
        backend.users[email] = backend.users[email]!!.copy(
            featureExperiments = listOf(FeatureExperiment("APP_TRK_CE_PUSHNOTIFICATIONSETTINGS", "A")),
        )
        // The values the switches must show on load: announcements off, supply alerts on,
        // reminders on Monday and Wednesday only.
        backend.profile.pushSettings[email] = PushNotificationSettingsRequestResponse(
            announcements = false, transactional = true, supplyAlerts = true, dailyReminder = DailyReminder(monday = true, wednesday = true),
        )
        val intent = notificationsFromSettings()
        assertEquals(NotificationSettingsActivity::class.java.name, intent.component!!.className)
        val screen = AppDriver.start(intent)

        assertFalse(switchOf(screen, R.id.toggle_updates).isChecked)
        assertTrue(switchOf(screen, R.id.toggle_supply_alerts).isChecked)
        assertTrue(switchOf(screen, R.id.monday_reminder).isChecked)
        assertFalse(switchOf(screen, R.id.tuesday_reminder).isChecked)
        assertTrue(switchOf(screen, R.id.wednesday_reminder).isChecked)
        assertFalse(switchOf(screen, R.id.toggle_newsletter).isChecked)

        // Three flips: supply alerts from on to off, Tuesday from off to on, newsletter from off
        // to on.
        switchOf(screen, R.id.toggle_supply_alerts).performClick()
        switchOf(screen, R.id.tuesday_reminder).performClick()
        switchOf(screen, R.id.toggle_newsletter).performClick()
        // Waits 1500 ms after Save so the request reaches the backend before the reads below.
        ProfileScreens.click(screen, "Save", 1500)

        val saved = backend.profile.pushSettings[email]!!
        assertEquals(false, saved.supplyAlerts)
        // Announcements were not touched and stay false.
        assertEquals(false, saved.announcements)
        assertEquals(DailyReminder(monday = true, tuesday = true, wednesday = true), saved.dailyReminder)
        // The newsletter choice is read from the user record, not from the push settings.
        assertEquals(true, backend.users[email]!!.newsletterOptIn)
    }

    @Test
    fun theOptOutLinkChangesTheStoredSettings() {
        signIn(email)
        backend.profile.pushSettings[email] = PushNotificationSettingsRequestResponse(
            announcements = false, transactional = true, supplyAlerts = true, dailyReminder = DailyReminder(monday = true),
        )
        // A view link whose query carries the opt-out and the Friday reminder; no taps on the
        // screen follow.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://share.app.example/me/settings/notifications?optOut=true&reminderFriday=true"))
        // Following the link must land on the notification settings screen.
        assertEquals(NotificationSettingsActivity::class.java, AppDriver.follow(AppDriver.start(link)).javaClass)
        // Waits until the backend shows Friday on, since the change arrives only after the screen
        // has opened.
        AppDriver.settleUntil { backend.profile.pushSettings[email]?.dailyReminder?.friday == true }

        // The seeded settings with Friday added: Monday stays on, so the link adds to the stored
        // reminders rather than replacing them.
        val expected = PushNotificationSettingsRequestResponse(false, true, true, DailyReminder(monday = true, friday = true))
        assertEquals(expected, backend.profile.pushSettings[email])
    }

    @Test
    fun theConfirmedSettingsDialogOpensTheSystemNotificationSettingsOnceAcrossRecreations() {
        signIn(email)
        // Built through a Robolectric controller so the activity can be recreated below; the
        // intent still comes from the path through Settings.
        val controller = Robolectric.buildActivity(NotificationSettingsActivity::class.java, notificationsFromSettings()).setup()
        AppDriver.settle()

        // The push switch asks to go to the system settings; the user confirms.
        switchOf(controller.get(), R.id.notification_toggle).performClick()
        AppDriver.settle(300)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppDriver.settle(300)
        // Confirming the dialog starts the system's app details screen.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, AppDriver.nextStarted(controller.get())!!.action)

        // Back and rotated, the screen opens the app's notification settings once; rotated again, not again.
        controller.recreate()
        AppDriver.settle(300)
        // After one recreation the screen starts the app's notification settings screen.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, AppDriver.nextStarted(controller.get())?.action)
        controller.recreate()
        AppDriver.settle(300)
        // A second recreation starts nothing, so that launch happens only once.
        assertEquals(null, AppDriver.nextStarted(controller.get()))
    }
}
