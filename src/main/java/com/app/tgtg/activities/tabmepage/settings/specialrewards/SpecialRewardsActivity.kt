/*
 * Shows special rewards in a Compose screen backed by SpecialRewardsViewModel. Each time the
 * activity resumes, it asks the view model to reload the rewards if the network is connected, and
 * otherwise shows a short toast. Back presses finish the activity.
 */
package com.app.tgtg.activities.tabmepage.settings.specialrewards

import android.os.Bundle
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.navigation.PageInjectingActivity
import app.rewards.specialrewards.SpecialRewardsViewModel
import app.scroll.isNetworkConnected
import app.scroll.setStatusBarStyle

class SpecialRewardsActivity : PageInjectingActivity(5) {

    /**
     * The view model is lazy and scoped to this activity. JvmName renames its getter so it does
     * not clash on the JVM with the explicit getViewModel function.
     */
    @get:JvmName("lazyViewModel") val viewModel by viewModels<SpecialRewardsViewModel>()
    private val backPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStatusBarStyle(
            window,
            this@SpecialRewardsActivity,
            2131100522,
            true
        )
        onBackPressedDispatcher.addCallback(backPressedCallback)
        observeContentView()
        // Unlike the payment screen, observeContentView runs here before the content is set.
        setContent {
            SpecialRewardsScreen(getViewModel())
        }
    }

    override fun onResume() {
        super.onResume()
        // Without a connection nothing is requested. The screen keeps whatever the view model
        // already holds and only the toast appears.
        if (this.isNetworkConnected()) {
            getViewModel().loadSpecialRewards()
        } else
            Toast.makeText(
                this,
                this.getString(2132017934),
                Toast.LENGTH_SHORT
            ).show()

    }

    fun getViewModel(): SpecialRewardsViewModel {
        return viewModel

    }

}
