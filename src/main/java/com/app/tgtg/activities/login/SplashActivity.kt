package com.app.tgtg.activities.login

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.lifecycleScope
import app.base.servermessage.CoreActivity
import app.auth2.RewardKeyDefaults
import app.deeplink.DeepLink
import app.deeplink.OrderDeepLink
import app.network.api.OrderRepository
import com.app.tgtg.model.remote.order.OrderType
import app.di.ActivityNavigator
import app.di.AppComponent
import app.splash.CookieSettings
import app.splash.SplashNavigation
import com.app.tgtg.MainApplication
import app.splash.SplashStartHandler
import app.splash.SplashViewModel
import app.splash.appStartCoroutine
import app.ui.start.StartScreen
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.firebase.FirebaseApp
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import kotlinx.coroutines.launch

/**
 * The launcher. Shows the start screen, resumes an interrupted in-app update, keeps a voucher code
 * from a pending dynamic link, counts the app start, then routes: to login without a session,
 * otherwise to the main (or charity) screen, a stored DEEP_LINK or an unfinished payment.
 */
class SplashActivity : CoreActivity() {

    val viewModel: SplashViewModel by viewModels()

    val updateManager: AppUpdateManager by lazy { AppUpdateManagerFactory.create(this) }

    private val startHandler = SplashStartHandler(this)
    private val navigation = SplashNavigation(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        updateManager.appUpdateInfo.addOnSuccessListener { startHandler.launchUpdate(it) }

        // Dynamic links need a configured Firebase app; without one there is no pending link.
        if (FirebaseApp.getApps(this).isNotEmpty()) {
            FirebaseDynamicLinks.getInstance()
                .getDynamicLink(intent)
                .addOnSuccessListener(this) { startHandler.trackPendingDeepLink(it) }
        }

        lifecycleScope.launch { appStartCoroutine(viewModel) }

        setContent {
            StartScreen(goToMainScreen = { continueStart() })
        }
    }

    /**
     * Until the user has answered the consent question, the start asks it first (the cookie
     * consent dialog goes on through [navigation] once answered); otherwise it goes on at once.
     */
    private fun continueStart() {
        val loggedIn = viewModel.authRepository.session.isLoggedIn()
        val privacy = ((application as MainApplication).generatedComponent() as AppComponent)
            .rewardKeyDefaultsProvider.get() as RewardKeyDefaults
        if (!privacy.isConsentSaved) {
            if (supportFragmentManager.findFragmentByTag("Cookies Fragment") == null && !supportFragmentManager.isStateSaved) {
                val fromLink = viewModel.savedStateHandle.get<DeepLink>("DEEP_LINK") != null
                ActivityNavigator.showCookieConsent(supportFragmentManager, fromLink, loggedIn, CookieSettings(), navigation)
            }
            return
        }
        navigation.myCallback(if (loggedIn) 1 else 0)
    }

    /** Opens the landing (login) screen and closes this one. */
    fun showLogin() {
        navigation.myCallback(0)
    }

    /**
     * Continues a logged-in start: main screen, stored deep link or unfinished payment. An order's
     * link opens the screen of the order's own type, so the order is read first.
     */
    fun navigateToNext() {
        val link = viewModel.savedStateHandle.get<DeepLink>("DEEP_LINK")
        if (link is OrderDeepLink && link.orderId != null) {
            val orders = ((application as MainApplication).generatedComponent() as AppComponent)
                .orderRepositoryProvider.get() as OrderRepository
            lifecycleScope.launch {
                val type = orders.fetchOrderResult(link.orderId).getOrNull()?.orderType
                viewModel.savedStateHandle["DEEP_LINK"] = link.copy(isManufacturer = type == OrderType.MANUFACTURER)
                startHandler.showLoginPage(true)
            }
            return
        }
        startHandler.showLoginPage(true)
    }

    /** Options for starting the next screen with the given enter and exit animations. */
    fun transitionOptions(enterAnim: Int, exitAnim: Int): Bundle? =
        ActivityOptionsCompat.makeCustomAnimation(this, enterAnim, exitAnim).toBundle()
}
