/*
 * Badges screen host: it styles the status bar, inflates a layout that contains the badges_nav
 * NavHostFragment, and registers a back-press callback.
 */
package com.app.tgtg.activities.badges

import app.badges.ActivityInjectorBase
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import callbacks.BackPressedHandler
import app.scroll.setStatusBarStyle
import com.app.tgtg.R

class BadgesActivity : ActivityInjectorBase(0) {

    val backPressedCallback = BackPressedHandler(this, 4)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        window.setStatusBarStyle(this, R.color.social_bar, true)
        setContentView(R.layout.activity_badges)

        // The cast throws if badges_nav is missing or is not a NavHostFragment.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.badges_nav) as NavHostFragment
        navHostFragment.navController

        observeContentView()
        // The dispatcher runs the most recently added enabled callback first, so this one takes
        // precedence over earlier ones.
        onBackPressedDispatcher.addCallback(backPressedCallback)

    }
}
