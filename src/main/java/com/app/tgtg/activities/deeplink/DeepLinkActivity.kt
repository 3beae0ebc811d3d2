package com.app.tgtg.activities.deeplink

import android.content.Intent
import android.os.Bundle
import app.badges.ActivityInjectorBase
import app.deeplink.AddVoucherDeepLink
import app.deeplink.DeepLinkParser
import com.app.tgtg.activities.login.SplashActivity

/**
 * Entry for app links (VIEW intents on the share host). The parsed link goes to the splash screen
 * under DEEP_LINK, which checks the session and runs it; a voucher link of a logged-in user shows
 * its dialog here.
 */
class DeepLinkActivity : ActivityInjectorBase(2) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val deepLink = intent.data?.let { DeepLinkParser.parse(it) }
        if (deepLink is AddVoucherDeepLink && tokenManager.hasTokens()) {
            deepLink.action(this)
            return
        }
        startActivity(
            Intent(this, SplashActivity::class.java)
                .putExtra("DEEP_LINK", deepLink)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK),
        )
        finish()
    }
}
