/*
 * Only wires the continue button of activity_onboarding; nothing else happens on this screen.
 */
package com.app.tgtg.activities.login.onboarding

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import app.badges.ActivityInjectorBase
import app.optin.OptInContext
import com.app.tgtg.R
import com.app.tgtg.activities.login.optin.OptInActivity

/** Welcome screen after a sign-up; continues to the push opt-in, which leads to the app. */
class OnboardingActivity : ActivityInjectorBase(13) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)
        // The !! throws if the layout has no onboarding_continue button.
        findViewById<Button>(R.id.onboarding_continue)!!.setOnClickListener {
            startActivity(
                Intent(this, OptInActivity::class.java)
                    .putExtra("OPT_IN_TYPE", "push")
                    .putExtra("OPT_IN_CONTEXT", OptInContext.ONBOARDING),
            )
            // Finishing removes this screen, so going back from the opt-in does not return here.
            finish()
        }
    }
}
