/*
 * Shows and edits the user's notification preferences: the newsletter email, three push categories
 * and a daily reminder for each weekday. onCreate inflates the layout and loads the newsletter
 * flag and push settings into the view model. It then observes the view model's LiveData and sets
 * up the weekday selectors. Last, it either fetches the stored settings or applies opt-out values
 * from a deep link and saves them. Toggle listeners write into the view model and enable the save
 * button when values differ from the stored ones. saveSettings tracks the changes and calls
 * updateSettings, and the settings observer then refills the toggles.
 */
package com.app.tgtg.activities.tabmepage.settings.notificationsettings

import app.navigation.PageInjectingActivity
import app.tracking.EventParam
import app.tracking.TrackingEvent
import notificationprefs.NotificationSettingsViewModel
import app.util.ExperimentKey
import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.children
import androidx.core.view.descendants
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.address.AlertDialogBuilder
import app.ui.binding.LoyaltyNormalBinding
import app.auth2.PreferencesManager
import app.connectivity.NetworkChecker.isNetworkConnected
import app.scroll.isNotNullOrEmpty
import app.scroll.setStatusBarStyle
import java.util.Calendar

/**
 * All edit state lives in view model fields (pushSettings, newsletterEnabled, emailChanged,
 * pendingOptIn, selectedDays, reminderSelections), and this activity only moves values between
 * them and the views.
 */
class NotificationSettingsActivity : PageInjectingActivity(3) {
    /**
     * Assigned in onCreate before anything else reads it; onResume always follows onCreate, so
     * refreshUi and setClickListeners can rely on it.
     */
    lateinit var binding: LoyaltyNormalBinding

    /**
     * The viewModels delegate scopes the view model to this activity, so its fields outlive
     * configuration changes while the views are rebuilt.
     */
    val viewModel by viewModels<NotificationSettingsViewModel>()
    /**
     * Must be registered in onCreate, because the Activity Result API rejects registration once
     * the activity is started; showNotificationPermissionFlow launches it.
     */
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>
    private var shouldRefresh: Boolean = true
    /**
     * Enabled from the start, so every back press, including the one dispatched by the info
     * button, simply finishes the screen; onDestroy removes it.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LoyaltyNormalBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window.apply { setStatusBarStyle(this, this@NotificationSettingsActivity, 2131100522, true) }

        onBackPressedDispatcher.addCallback(backPressedCallback)

        // pushSettings is the working value the toggles edit; updateSaveButton and saveSettings
        // find changes by comparing it with a fresh currentPushSettings() call.
        viewModel.newsletterEnabled = viewModel.userRepository.currentUser().wantsNewsletter()
        viewModel.pushSettings = viewModel.currentPushSettings()

        viewModel.apply {
            // Each settings emission counts as saved: the toggles show it, the save button is
            // turned off and a pending opt-in is cleared, so a later emission cannot repeat it.
            settingsLiveData.observe(this@NotificationSettingsActivity) {
                populateSettings()
                binding.buttonSave.isEnabled = false
                if (viewModel.pendingOptIn) showSavedConfirmation()
                viewModel.pendingOptIn = false
            }
            // Each emission re-shows the in-memory newsletterEnabled value, whatever the emitted
            // payload is.
            toggleLiveData.observe(this@NotificationSettingsActivity) {
                binding.toggleNewsletter.setToggle(newsletterEnabled)
            }
            // Shows the same message as the offline branch of saveSettings.
            emailLiveData.observe(this@NotificationSettingsActivity) {
                Toast.makeText(this@NotificationSettingsActivity, 2132017934, Toast.LENGTH_SHORT)
                    .show()
            }
        }

        binding.apply {
            notificationToggle.isVisible = true
            // The per-category push toggles only appear when the experiment returns a variant,
            // meaning findVariant gives a non-null result.
            llPushNotificationsToggles.isVisible =
                viewModel.featureChecker.findVariant(ExperimentKey.APP_TRK_CE_PUSHNOTIFICATIONSETTINGS) != null

            // Each selector starts from the stored value, which is null when pushSettings or
            // dailyReminder is missing. Every day's callback goes through setDailyReminderEnabled,
            // which re-reads all checked days rather than just the changed one.
            mondayReminder.setup(viewModel.pushSettings?.dailyReminder?.monday) { setDailyReminderEnabled(it) }
            tuesdayReminder.setup(viewModel.pushSettings?.dailyReminder?.tuesday) { setDailyReminderEnabled(it) }
            wednesdayReminder.setup(viewModel.pushSettings?.dailyReminder?.wednesday) { setDailyReminderEnabled(it) }
            thursdayReminder.setup(viewModel.pushSettings?.dailyReminder?.thursday) { setDailyReminderEnabled(it) }
            fridayReminder.setup(viewModel.pushSettings?.dailyReminder?.friday) { setDailyReminderEnabled(it) }
            saturdayReminder.setup(viewModel.pushSettings?.dailyReminder?.saturday) { setDailyReminderEnabled(it) }
            sundayReminder.setup(viewModel.pushSettings?.dailyReminder?.sunday) { setDailyReminderEnabled(it) }

            // Weeks starting on Sunday show the last day first
            if (Calendar.getInstance().firstDayOfWeek == Calendar.SUNDAY) {
                val weekDays = llWeekDays
                // The row must have at least one child, since last() throws on an empty sequence.
                // Example: Mon…Sun becomes Sun, Mon…Sat.
                val lastDay = weekDays.children.last()

                weekDays.removeView(lastDay)
                weekDays.addView(lastDay, 0)
            }
        }

        // The toggles are filled before observeContentView and before the deep link values below change
        // pushSettings. Those new reminder values are only shown once populateSettings runs again.
        populateSettings()
        observeContentView()

        // The grant result is not used; onResume's refreshUi re-reads the real permission state
        // once the system dialog closes.
        requestPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { _ ->
                shouldRefresh = true
            }

        // Apply the opt-out and reminder values passed in the link
        if (viewModel.deepLinkParameters()?.get("optOut")?.toBooleanStrictOrNull() == true) {
            // Shows the permission flow only when the system permission matches the user's stored
            // push wish. For example, granted with wants-push true shows it, while granted with
            // wants-push false skips it. The 500 ms post on the main looper lets it run after
            // onCreate returns.
            if (viewModel.isPushPermissionGranted(applicationContext)
                == viewModel.userRepository.currentUser().wantsPushNotifications()
            ) {
                Handler(Looper.getMainLooper()).postDelayed({ showNotificationPermissionFlow() }, 500L)
            }

            // The link's values change the user's stored settings, so those are loaded first.
            viewModel.fetchSettings {
            // Each day takes the link value only if it parses strictly as "true" or "false".
            // Example: reminderMonday=yes parses to null, so the fetched Monday value, or else
            // false, is kept. If pushSettings or dailyReminder is null, the assignment is skipped.
            viewModel.pushSettings?.dailyReminder?.monday =
                viewModel.deepLinkParameters()?.get("reminderMonday")?.toBooleanStrictOrNull()
                    ?: viewModel.pushSettings?.dailyReminder?.monday ?: false
            viewModel.pushSettings?.dailyReminder?.tuesday =
                viewModel.deepLinkParameters()?.get("reminderTuesday")?.toBooleanStrictOrNull()
                    ?: viewModel.pushSettings?.dailyReminder?.tuesday ?: false
            viewModel.pushSettings?.dailyReminder?.wednesday =
                viewModel.deepLinkParameters()?.get("reminderWednesday")?.toBooleanStrictOrNull()
                    ?: viewModel.pushSettings?.dailyReminder?.wednesday ?: false
            viewModel.pushSettings?.dailyReminder?.thursday =
                viewModel.deepLinkParameters()?.get("reminderThursday")?.toBooleanStrictOrNull()
                    ?: viewModel.pushSettings?.dailyReminder?.thursday ?: false
            viewModel.pushSettings?.dailyReminder?.friday =
                viewModel.deepLinkParameters()?.get("reminderFriday")?.toBooleanStrictOrNull()
                    ?: viewModel.pushSettings?.dailyReminder?.friday ?: false
            viewModel.pushSettings?.dailyReminder?.saturday =
                viewModel.deepLinkParameters()?.get("reminderSaturday")?.toBooleanStrictOrNull()
                    ?: viewModel.pushSettings?.dailyReminder?.saturday ?: false
            viewModel.pushSettings?.dailyReminder?.sunday =
                viewModel.deepLinkParameters()?.get("reminderSunday")?.toBooleanStrictOrNull()
                    ?: viewModel.pushSettings?.dailyReminder?.sunday ?: false

            // pendingOptIn becomes false in saveSettings(false), so the observer clears this
            // button without showing the saved toast.
            binding.buttonSave.isEnabled = true

            saveSettings(false)
            }
        } else {
            // Without a callback, the toggles are only refreshed when settingsLiveData emits.
            viewModel.fetchSettings()
        }

        // Open the system notification settings when requested
        if (viewModel.savedState.get<Boolean>("openSystemSettings") == true) {
            // The flag is written by the dialog's positive button in
            // showNotificationPermissionFlow. It is reset below before the screen opens, so a
            // later onCreate will not open system settings again.
            val intent = Intent()
            // Newer platforms take the package through EXTRA_APP_PACKAGE; the other branch passes
            // the package and uid as plain extras.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            } else {
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra("app_package", packageName)
                intent.putExtra("app_uid", applicationInfo.uid)
            }
            viewModel.savedState["openSystemSettings"] = false
            startActivity(intent)
        }
    }

    override fun onDestroy() {
        // Detaches the callback from the dispatcher before the activity is torn down.
        backPressedCallback.remove()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every return to the screen, for example from system settings, so permission
        // changes made there reach the toggles.
        refreshUi()
        setClickListeners()
    }

    private fun setClickListeners() {
        binding.apply {
            infoTools.buttonInfo.setOnClickListener {
                // Goes through the back dispatcher, so backPressedCallback finishes the activity.
                onBackPressedDispatcher.onBackPressed()
            }
            toggleNewsletter.setListener {
                // Set on every newsletter toggle, even one that returns to the stored value, so
                // the next save tracks an email opt-in or opt-out event.
                viewModel.emailChanged = true
                viewModel.newsletterEnabled = it
                updateSaveButton()
            }
            // Tapping the push toggle does not change permission itself; updateToggleStates later
            // shows the real state.
            notificationToggle.setListener { showNotificationPermissionFlow() }
            toggleUpdates.setListener {
                // Each category records its tracking key and new value through updateParam, then
                // re-checks whether anything differs from the stored settings.
                viewModel.updateParam(EventParam.ANNOUNCEMENTS, it)
                updateSaveButton()
            }
            toggleOrder.setListener {
                viewModel.updateParam(EventParam.TRANSACTIONAL, it)
                updateSaveButton()
            }
            toggleSupplyAlerts.setListener {
                viewModel.updateParam(EventParam.SUPPLY_ALERTS, it)
                updateSaveButton()
            }
            buttonSave.setOnClickListener { saveSettings(true) }
        }
    }

    /**
     * Missing values default to false for reminders and true for the three categories.
     * updateDaySummary must run after the day selectors are updated because it reads their checked
     * state.
     */
    private fun populateSettings() {
        binding.apply {
            mondayReminder.updateChecked(viewModel.pushSettings?.dailyReminder?.monday ?: false)
            tuesdayReminder.updateChecked(viewModel.pushSettings?.dailyReminder?.tuesday ?: false)
            wednesdayReminder.updateChecked(viewModel.pushSettings?.dailyReminder?.wednesday ?: false)
            thursdayReminder.updateChecked(viewModel.pushSettings?.dailyReminder?.thursday ?: false)
            fridayReminder.updateChecked(viewModel.pushSettings?.dailyReminder?.friday ?: false)
            saturdayReminder.updateChecked(viewModel.pushSettings?.dailyReminder?.saturday ?: false)
            sundayReminder.updateChecked(viewModel.pushSettings?.dailyReminder?.sunday ?: false)

            updateDaySummary()

            toggleOrder.setToggle(viewModel.pushSettings?.transactional ?: true)
            toggleSupplyAlerts.setToggle(viewModel.pushSettings?.supplyAlerts ?: true)
            toggleUpdates.setToggle(viewModel.pushSettings?.announcements ?: true)
        }
    }

    private fun updateDaySummary() {
        binding.apply {
            // Reads the selectors in layout order, so on Sunday-first weeks the summary also
            // starts with Sunday.
            val selectedDays = llWeekDays
                .descendants
                .filterIsInstance<DailyReminderSelectorView>()
                .filter { it.checked }
                .map { it.dayName }
                .toList()

            if (selectedDays.isNotNullOrEmpty()) {
                // Example: all seven checked gives a fixed string, while Monday and Wednesday give
                // "Mon, Wed" built from dayName. The summary stays invisible but keeps its space
                // when push permission is missing or no day is checked.
                if (selectedDays.size == 7) {
                    textviewDailyRemindersSummarySelectedNone.text = getString(2132018555)
                    textviewDailyRemindersSummarySelectedNone.contentDescription =
                        "${getString(2132018590)} ${getString(2132018591)}"
                } else {
                    textviewDailyRemindersSummarySelectedNone.text = selectedDays.joinToString(", ")
                    textviewDailyRemindersSummarySelectedNone.contentDescription =
                        "${getString(2132018590)} ${textviewDailyRemindersSummarySelectedNone.text}"
                }

                textviewDailyRemindersSummarySelectedNone.isInvisible =
                    !viewModel.isPushPermissionGranted(applicationContext)
            } else {
                textviewDailyRemindersSummarySelectedNone.isInvisible = true
            }
        }
    }

    private fun showNotificationPermissionFlow() {
        shouldRefresh = true
        // From API 33, if the permission is neither granted nor recorded as permanently denied,
        // the runtime request is launched and the dialog is skipped. Otherwise the dialog sends
        // the user to the app's details page.
        if (Build.VERSION.SDK_INT >= 33) {
            if (!PreferencesManager.appsettings.getBoolean("notificationPermissionPermanentlyDenied", false) &&
                !viewModel.isPushPermissionGranted(applicationContext)
            ) {
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                return
            }
        }

        AlertDialogBuilder(this).apply {
            titleText = null
            setTitle(2132018579)
            setMessage(2132018581)
            setPositiveButtonAction {
                startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.parse("package:$packageName")
                })
                // Makes the next onCreate open the app notification settings screen.
                viewModel.savedState["openSystemSettings"] = true
            }
            setPositiveButtonText(2132018580)
            // Cancelling or dismissing re-syncs every push control with the actual permission
            // state.
            setNegativeButtonAction { updateToggleStates() }
            setDismissListener { updateToggleStates() }
            show()
        }
    }

    /**
     * When offline, nothing is saved or cleared: only a toast is shown, and reminderSelections and
     * emailChanged survive for a later save.
     */
    fun saveSettings(optIn: Boolean = true) {
        if (isNetworkConnected(applicationContext)) {
            // Detect changes made to push notifications
            val isPushChanged = viewModel.currentPushSettings() != viewModel.pushSettings
            if (isPushChanged && viewModel.isPushPermissionGranted(applicationContext)) {
                // Track CORE_PUSH_OPTIN
                val pushOptInEnabledParameters = viewModel
                    .reminderSelections
                    .filter { reminder -> reminder.second }
                val isOptInEnabled = pushOptInEnabledParameters.isNotEmpty()

                if (isOptInEnabled) {
                    // Refreshes selectedDays so the tracked day count matches the checked
                    // selectors.
                    collectSelectedDays()
                    viewModel.eventTracking.track(
                        TrackingEvent.CORE_PUSH_OPTIN,
                        mapOf(
                            EventParam.ANSWER to "Opt_In",
                            EventParam.PLACEMENT to "Settings",
                            EventParam.TYPE to with(viewModel) {
                                mutableListOf<String>().apply {
                                    val isPushPermissionGranted = isPushPermissionGranted(applicationContext)
                                    val wantsPushNotifications =
                                        userRepository.currentUser().wantsPushNotifications()

                                    if (isPushPermissionGranted) {
                                        if (isPushPermissionGranted != wantsPushNotifications) {
                                            add("General")
                                        }

                                        addAll(
                                            pushOptInEnabledParameters.map { optIn ->
                                                optIn.first }
                                        )
                                    }
                                }
                            },
                            EventParam.DAY_COUNT to viewModel.selectedDays.size,
                        )
                    )
                }

                // Entries set to false are reported in a second event with a day count of zero.
                val pushOptOutEnabledParameters = viewModel
                    .reminderSelections
                    .filter { reminder -> !reminder.second }
                val isOptOutEnabled = pushOptOutEnabledParameters.isNotEmpty()

                if (isOptOutEnabled) {
                    viewModel.eventTracking.track(
                        TrackingEvent.CORE_PUSH_OPTIN,
                        mapOf(
                            EventParam.ANSWER to "Opt_In",
                            EventParam.PLACEMENT to "Settings",
                            EventParam.TYPE to with(viewModel) {
                                mutableListOf<String>().apply {
                                    val isPushPermissionGranted = isPushPermissionGranted(applicationContext)
                                    val wantsPushNotifications =
                                        userRepository.currentUser().wantsPushNotifications()

                                    if (isPushPermissionGranted) {
                                        addAll(
                                            pushOptOutEnabledParameters.map { optOut ->
                                                optOut.first }
                                        )
                                    } else {
                                        if (isPushPermissionGranted != wantsPushNotifications) {
                                            add("General")
                                        }
                                    }
                                }
                            },
                            EventParam.DAY_COUNT to 0,
                        )
                    )
                }
            }

            with(viewModel) {
                // Clear reminder selections
                reminderSelections.clear()

                // Detect changes related to newsletter
                if (emailChanged) {
                    // Reset before tracking, so one save reports the email change only once.
                    emailChanged = false
                    eventTracking.track(
                        TrackingEvent.CORE_EMAIL_OPTIN,
                        mapOf(
                            EventParam.ANSWER to
                                    if (newsletterEnabled) "Opt_In"
                                    else "Opt_Out",
                            EventParam.PLACEMENT to "Settings"
                        )
                    )
                }

                // The settingsLiveData observer reads this flag to decide whether to show the
                // saved confirmation, then clears it.
                this@NotificationSettingsActivity.viewModel.pendingOptIn = optIn
                this@NotificationSettingsActivity.viewModel.updateSettings()
            }
        } else {
            Toast.makeText(this@NotificationSettingsActivity, 2132017934, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Shows the in-memory newsletterEnabled value, so an unsaved newsletter change survives
     * leaving and returning to the screen.
     */
    private fun refreshUi() {
        try {
            binding.apply {
                infoTools.textEmail.setText(2132018587)
                updateToggleStates()
                toggleNewsletter.setToggle(viewModel.newsletterEnabled)
            }
        } catch (e: Exception) {
        }
    }

    private fun updateToggleStates() {
        binding.apply {
            // Client-push notifications
            notificationToggle.setToggle(viewModel.isPushPermissionGranted(applicationContext))

            // Every category and weekday control is enabled only while push permission is granted;
            // the three section labels also change their accessibility importance with it.
            val isEnabled = viewModel.isPushPermissionGranted(applicationContext)

            toggleOrder.setIsEnabled(isEnabled)
            toggleSupplyAlerts.setIsEnabled(isEnabled)
            toggleUpdates.setIsEnabled(isEnabled)
            mondayReminder.setIsEnabled(isEnabled)
            tuesdayReminder.setIsEnabled(isEnabled)
            wednesdayReminder.setIsEnabled(isEnabled)
            thursdayReminder.setIsEnabled(isEnabled)
            fridayReminder.setIsEnabled(isEnabled)
            saturdayReminder.setIsEnabled(isEnabled)
            sundayReminder.setIsEnabled(isEnabled)

            textDailyRemindersTitle.importantForAccessibility = if (isEnabled) 1 else 2
            textSubtitle1.importantForAccessibility = if (isEnabled) 1 else 2
            textviewDailyRemindersSummarySelectedNone.importantForAccessibility = if (isEnabled) 1 else 2
        }
    }

    /**
     * Example: stored newsletter off, toggled on then off again, and push settings unchanged
     * leaves both comparisons false, so the button is disabled again.
     */
    fun updateSaveButton() {
        binding.buttonSave.isEnabled =
            viewModel.userRepository.currentUser().wantsNewsletter() != viewModel.newsletterEnabled
                    || viewModel.currentPushSettings() != viewModel.pushSettings
    }

    /** Tells the user that the settings were saved. */
    fun showSavedConfirmation() {
        Toast.makeText(this, com.app.tgtg.R.string.lambdas_notification_settings_saved, Toast.LENGTH_SHORT).show()
    }

    /**
     * Days are collected before updateParam so selectedDays is current. The summary is updated
     * last because it reads the selectors' new checked state.
     */
    private fun setDailyReminderEnabled(enabled: Boolean) {
        collectSelectedDays()
        viewModel.updateParam(EventParam.DAILY_REMINDER, enabled)
        updateSaveButton()
        updateDaySummary()
    }

    private fun collectSelectedDays() {
        // Cleared first so repeated calls do not pile up duplicates; it stores trackingName, while
        // the summary uses dayName.
        viewModel.selectedDays.clear()
        binding.apply {
            llWeekDays
                .descendants
                .filterIsInstance<DailyReminderSelectorView>()
                .filter { dailyReminder -> dailyReminder.checked }
                .forEach { dailyReminder -> viewModel.selectedDays.add(dailyReminder.trackingName) }
        }
    }
}
