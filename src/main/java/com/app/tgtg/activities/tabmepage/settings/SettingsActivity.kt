/*
 * Builds the settings menu screen. onCreate inflates the layout, styles the status bar, registers
 * a back handler and gives each menu row its own SettingsNavigationAction index from 0 to 5. The
 * back handler added in onCreate stays registered until onDestroy removes it. onResume rereads the
 * user, so the payment cards row's badge is current whenever the screen comes back to the front.
 */
package com.app.tgtg.activities.tabmepage.settings

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import app.backhandling.BackActionCallback
import app.badges.ActivityInjectorBase
import app.ui.binding.AbstractMenuBinding
import app.scroll.setOnClickHandler
import app.scroll.setStatusBarStyle
import app.auth2.PreferencesManager
import app.settings.SettingsClickListener
import app.settings.SettingsNavigationAction
import app.settings.SettingsViewModel

class SettingsActivity : ActivityInjectorBase(27) {
    val viewModel: SettingsViewModel by viewModels()

    lateinit var binding: AbstractMenuBinding

    var timestamp = 0L
    var counter = 0

    val backPressedCallback = BackActionCallback(this, 28)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AbstractMenuBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window.setStatusBarStyle(this, 2131100522, true)

        // The callback is added with no lifecycle owner, so the dispatcher keeps it until
        // onDestroy calls remove.
        onBackPressedDispatcher.addCallback(backPressedCallback)

        (binding.profileView.messageText as android.widget.TextView).setText(2132018322)

        // The preference defaults to false, so the row stays visible when the key has never been
        // written.
        binding.miUnlockedStores.isVisible =
            !PreferencesManager.settings.getBoolean("isBusinessMode", false)

        binding.tvVersion.text = viewModel.getAppVersion()
        binding.profileView.backButton.setOnClickListener(SettingsClickListener(this, 0))
        binding.miMyProfile.setOnClickHandler(SettingsNavigationAction(this, 0))
        binding.miPaymentCards.setOnClickHandler(SettingsNavigationAction(this, 1))
        binding.miVouchers.setOnClickHandler(SettingsNavigationAction(this, 2))
        binding.miNotificationSettings.setOnClickHandler(SettingsNavigationAction(this, 3))
        binding.miUnlockedStores.setOnClickHandler(SettingsNavigationAction(this, 4))
        binding.miLogout.setOnClickHandler(SettingsNavigationAction(this, 5))
        binding.tvVersion.setOnClickListener(SettingsClickListener(this, 1))

        setupScrollElements(binding.profileView.toolbar, binding.tvVersion)
    }

    override fun onDestroy() {
        backPressedCallback.remove()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // This is read on every resume rather than once in onCreate, so a change made on a screen
        // opened from here shows when the user comes back.
        val hasExpiredCards = viewModel.userRepository.getUser().hasExpiredPaymentMethods
        binding.miPaymentCards.setExpiredPaymentBreadcrumb(hasExpiredCards)
    }
}
