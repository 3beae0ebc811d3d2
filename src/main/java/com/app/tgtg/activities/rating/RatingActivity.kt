/*
 * Hosts the rating flow's navigation host, recolours the status bar to the rating screens' grey
 * after the layout is set, and finishes itself whenever the token manager invokes the refresh
 * callback installed on resume.
 */
package com.app.tgtg.activities.rating

import android.os.Bundle
import android.view.WindowManager
import androidx.core.view.WindowInsetsControllerCompat
import androidx.navigation.fragment.NavHostFragment
import app.auth2.TokenManager
import app.base.servermessage.CoreActivity
import com.app.tgtg.R
import app.color.ColorResolver
import display.setLightStatusBars
import javax.inject.Inject

class RatingActivity : CoreActivity(4) {

    @Inject
    lateinit var tokenManager: TokenManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.setLightStatusBars(false)

        setContentView(R.layout.activity_rating)

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.ratingNavHostFragment) as NavHostFragment
        navHostFragment.navController
        // The window draws its own status bar background only with
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and FLAG_TRANSLUCENT_STATUS cleared; without both,
        // statusBarColor is ignored.
        window.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            statusBarColor = ColorResolver.resolveColor(resources, R.color.colorGrey3)
            val controller = WindowInsetsControllerCompat(this, decorView)
            controller.isAppearanceLightStatusBars = true
        }
    }

    override fun onResume() {
        super.onResume()
        // Installed in onResume, not onCreate, so it is set again each time the activity returns
        // to the foreground.
        tokenManager.refreshCallback = {
            finish()
        }
    }

}
