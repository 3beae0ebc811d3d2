package com.app.tgtg.activities.deeplink

import android.content.Intent
import android.os.Bundle
import app.badges.ActivityInjectorBase
import app.deeplink.AddVoucherDeepLink
import app.deeplink.DeepLinkParser
import app.deeplink.DeepLinkRedirect
import app.deeplink.UnknownDeepLink
import com.app.tgtg.activities.login.SplashActivity
import navigation.ActivityNavigation

/**
 * Entry for app links (VIEW intents on the share host). The parsed link goes to the splash screen
 * under DEEP_LINK, which checks the session and runs it; a voucher link of a logged-in user shows
 * its dialog here; a link the app does not know starts the app as its launcher would.
 */
class DeepLinkActivity : ActivityInjectorBase(2) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val deepLink = intent.data?.let { DeepLinkParser.parse(it) }
        if (deepLink is AddVoucherDeepLink && tokenManager.hasTokens()) {
            deepLink.action(this)
            return
        }
        if (deepLink is UnknownDeepLink) {
            DeepLinkRedirect(this, 0).invoke(ActivityNavigation(SplashActivity::class.java, finishAffinity = true))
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
