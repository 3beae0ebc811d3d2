/*
 * Decides where the splash screen sends the user once startup is done, and also stores a voucher
 * code from a pending dynamic link and resumes an in-progress immediate update. showLoginPage
 * reads the session, the DEEP_LINK entry in the view model's SavedStateHandle and UserPrefs to
 * pick among login, deep-link handling, the charity or regular main screen, and resuming an item
 * view or donation payment. All state is reached through the activity and its view model, which
 * must be ready before any method here runs.
 */
package app.splash

import android.content.Intent
import android.content.IntentSender
import app.auth2.PreferencesManager
import app.auth2.UserPrefs
import app.deeplink.AddVoucherDeepLink
import app.deeplink.DeepLink
import app.deeplink.DeepLinkParser
import app.deeplink.ReferralDeepLink
import app.di.ActivityNavigator
import app.discover.ReferralAcceptanceState
import app.model.id.ItemId
import app.util.Action
import app.util.MainActivityLauncher
import com.app.tgtg.activities.donations.DonationActivity
import com.app.tgtg.activities.login.SplashActivity
import com.app.tgtg.activities.main.MainCharityActivity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import java.util.concurrent.TimeUnit
import timber.log.Timber

class SplashStartHandler(private val activity: SplashActivity) {

    /**
     * Only logged-out users get a voucher code stored, and it goes to app settings for later use;
     * any failure, parsing included, is logged and ignored so startup continues.
     */
    fun trackPendingDeepLink(pendingDeepLink: PendingDynamicLinkData?) {
        try {
            if (activity.viewModel.authRepository.session.isLoggedIn()) {
                return
            }

            val uri = pendingDeepLink?.link

            val deepLink = uri?.let { DeepLinkParser.parse(it) }

            if (deepLink is AddVoucherDeepLink) {
                PreferencesManager.appsettings.edit().putString("deeplink_voucher_code", deepLink.code).apply()
            }
        } catch (e: Throwable) {
            Timber.i("Exception Ignored: ${e.message}")
        }
    }

    fun launchUpdate(it: AppUpdateInfo) {
        // Only an update the app already started is resumed; other availability states, such as an
        // available but unstarted update, do nothing here.
        if (it.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            try {
                // The update result comes back to the activity under request code 1268.
                activity.updateManager.startUpdateFlowForResult(it, AppUpdateType.IMMEDIATE, activity, 1268)
            } catch (e: IntentSender.SendIntentException) {
                Timber.e(e)
            }
        }
    }

    // True only when the current user has a referral whose acceptance state is ACCEPTED
    private fun isReferralAccepted(): Boolean {
        // A missing referral and a missing acceptance state both count as not accepted.
        val userRepository = activity.viewModel.userRepository
        if (userRepository.currentUser().mobileUserReferral == null) {
            return false
        }
        val acceptanceState = userRepository.currentUser().mobileUserReferral?.userReferralAcceptanceState
        return acceptanceState?.let { ReferralAcceptanceState.valueOf(it) } == ReferralAcceptanceState.ACCEPTED
    }

    /**
     * Logged-out users always see login; for logged-in users the UserPrefs timestamp picks between
     * normal routing and resuming a recent payment flow.
     */
    fun showLoginPage(appReady: Boolean) {
        if (!activity.viewModel.authRepository.session.isLoggedIn()) {
            activity.showLogin()
            return
        }

        val prefs = UserPrefs.load()
        val timestamp = prefs.timestamp

        // Zero is treated as no saved flow, so routing proceeds as for an expired one.
        if (timestamp == 0L) {
            if (activity.viewModel.savedStateHandle.get<DeepLink>("DEEP_LINK") != null) {
                activity.viewModel.savedStateHandle.get<DeepLink>("DEEP_LINK")?.let {
                    activity.viewModel.trackDeepLink(it)
                    // A referral link whose referral is not yet accepted does not run its own
                    // action; the user lands on the charity or regular main screen with
                    // SHOW_SPLASH instead.
                    if (it is ReferralDeepLink && !isReferralAccepted()) {
                        if (activity.viewModel.checkCharityUser()) {
                            activity.startActivity(Intent(activity, MainCharityActivity::class.java))
                            activity.finish()
                        } else {
                            MainActivityLauncher(
                                activity = activity,
                                launchAction = Action.SHOW_SPLASH
                            ).launch()
                        }
                    } else {
                        it.action(activity)
                    }
                }
                // The splash finishes after any deep-link branch, whatever that branch started.
                activity.finish()
            } else if (activity.viewModel.checkCharityUser()) {
                activity.startActivity(Intent(activity, MainCharityActivity::class.java))
                activity.finish()
            } else {
                MainActivityLauncher(
                    activity = activity,
                    launchAction = Action.SHOW_SPLASH
                ).launch()
            }
            return
        }

        val timeDifference = System.currentTimeMillis() - timestamp

        // Example: a timestamp 5 minutes old gives 300000 ms, under the 720000 ms limit, so the
        // flow is resumed below; one 12 minutes or older is routed like a zero timestamp.
        if (timeDifference >= TimeUnit.MINUTES.toMillis(12L)) {
            if (activity.viewModel.savedStateHandle.get<DeepLink>("DEEP_LINK") != null) {
                activity.viewModel.savedStateHandle.get<DeepLink>("DEEP_LINK")?.let {
                    activity.viewModel.trackDeepLink(it)
                    if (it is ReferralDeepLink && !isReferralAccepted()) {
                        if (activity.viewModel.checkCharityUser()) {
                            activity.startActivity(Intent(activity, MainCharityActivity::class.java))
                            activity.finish()
                        } else {
                            MainActivityLauncher(
                                activity = activity,
                                launchAction = Action.SHOW_SPLASH
                            ).launch()
                        }
                    } else {
                        it.action(activity)
                    }
                }
                activity.finish()
            } else if (activity.viewModel.checkCharityUser()) {
                activity.startActivity(Intent(activity, MainCharityActivity::class.java))
                activity.finish()
            } else {
                MainActivityLauncher(
                    activity = activity,
                    launchAction = Action.SHOW_SPLASH
                ).launch()
            }
            return
        } else {
            // UserPrefs is loaded again for each value read in this branch.
            val returnUrl = UserPrefs.load().returnUrl

            // Only this exact return URL reopens the item view as a checkout return; any other
            // value resumes the donation payment.
            if (returnUrl == "adyencheckout://com.app.tgtg.itemview") {
                val itemId = UserPrefs.load().itemId

                ActivityNavigator.openItemView(
                    activity = activity,
                    activeItemId = itemId,
                    isFromCheckoutReturn = true
                )
            } else {
                val request = UserPrefs.load()
                val itemId = request.itemId

                val intent = Intent(activity, DonationActivity::class.java)
                    .apply {
                        // The raw itemId from UserPrefs is wrapped in ItemId before being passed
                        // as an extra.
                        putExtra("itemId", ItemId(itemId))
                        putExtra("resumePaymentFlow", true)
                    }

                activity.startActivity(
                    intent,
                    activity.transitionOptions(
                        2130772026,
                        2130772032
                    )
                )

                // Finishing removes the splash so back from the donation screen does not return to
                // it.
                activity.finish()
            }
            return
        }
    }
}
