/*
 * Hosts the manage-account screen: onCreate styles the status bar with a clear color, registers
 * the back-press callback, calls observeContentView, then sets ManageAccountScreen, given this
 * activity, as the Compose content.
 */
package com.app.tgtg.activities.tabprofile.manageaccount

import accountsettings.ManageAccountViewModel
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.ui.selection.BackPressedCallback
import com.app.tgtg.R
import app.navigation.PageInjectingActivity
import app.scroll.setStatusBarStyle

class ManageAccountActivity : PageInjectingActivity(15) {

    /**
     * Created on first access through the viewModels delegate and kept for this activity's
     * lifetime.
     */
    val viewModel by viewModels<ManageAccountViewModel>()

    val backPressedCallback = BackPressedCallback(this, 17)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.setStatusBarStyle(this, R.color.clear, true)
        onBackPressedDispatcher.addCallback(backPressedCallback)

        observeContentView()

        setContent {
            ManageAccountScreen(this@ManageAccountActivity)
        }
    }
}
