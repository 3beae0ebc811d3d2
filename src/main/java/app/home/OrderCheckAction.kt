/*
 * Reacts to one emitted list of orders within the popup sequence. A non-empty list queues a
 * receipts-ready popup, possibly narrowed to orders with collection time left, then closes the
 * high-priority step and consumes the pending action. An empty list outside business mode may
 * instead schedule at most one email or push re-opt-in prompt. Each prompt is limited by a
 * per-user seen flag and a three-day timestamp in user preferences. Every path calls
 * popupManager.endStep with "end check orders" exactly once.
 */
package app.home

import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.core.app.NotificationManagerCompat
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.model.remote.order.Order
import java.util.concurrent.TimeUnit
import orders.FlashSaleUtils
import app.popup.ReceiptsReadyPopup
import app.auth2.UserPrefs as PrefsUtils

class OrderCheckAction(private val activity: MainActivity) {
    suspend fun invoke(orderList: List<Order>) {
        if (orderList.isNotEmpty()) {
            // The flash sale orders decide whether only orders with time left to collect are shown
            val flashSaleOrders = orderList.filter { it.isSeltaRia }

            var receiptsReady = if (FlashSaleUtils.shouldFilterByTimeLeft(flashSaleOrders)) {
                // Expired orders are dropped and the soonest pickup comes first: times 300, 0 and
                // 120 become 120, then 300.
                orderList.filter { it.timeLeftToCollect > 0L }.sortedBy { it.timeLeftToCollect }
            } else {
                orderList
            }

            activity.popupManager.enqueue(
                ReceiptsReadyPopup(
                    receiptsReady,
                    activity.pendingAction
                )
            )
            activity.popupManager.endStep("end high prio", activity.viewModel.isBusinessMode())
            // Cleared after it is handed to the popup, so a later emission cannot reuse the same
            // pending action.
            activity.pendingAction = null
        }
        if (orderList.isEmpty() && !activity.viewModel.isBusinessMode()) {

            // Once both prompts have been seen, nothing more is checked.
            if (PrefsUtils.preferences().getBoolean(
                    PrefsUtils.userId() + "_reOptInEmailSeen", false
                ) && PrefsUtils.preferences().getBoolean(
                    PrefsUtils.userId() + "_reOptInPushSeen", false
                )
            ) {
                activity.popupManager.endStep(
                    "end check orders", activity.viewModel.isBusinessMode()
                )
                return

            } else {
                var emailOptInShown: Boolean

                // Prompts are considered only when re-opt-in is enabled for the current user's
                // country.
                if (activity.viewModel.appRepository.isReOptInEnabled(
                        activity.viewModel.userRepository.currentUser().countryIso
                    )
                ) {
                    // The email prompt applies when newsletterOptIn is false or null and an email
                    // address is set.
                    emailOptInShown =
                        activity.viewModel.userRepository.currentUser().newsletterOptIn != true && !activity.viewModel.userRepository.currentUser().email.isNullOrEmpty()


                    var pushOptInShown =
                        !activity.viewModel.notificationManagerCompat.areNotificationsEnabled()

                    if (emailOptInShown || pushOptInShown) {

                        if (emailOptInShown && !PrefsUtils.preferences().getBoolean(
                                PrefsUtils.userId() + "_reOptInEmailSeen",
                                false
                            )
                        ) {
                            // Shown again only when never shown or more than three days ago
                            if (PrefsUtils.preferences()
                                    .getLong(PrefsUtils.userId() + "_mailOptInTimestamp", 0) == 0L
                                || (System.currentTimeMillis() - PrefsUtils.preferences()
                                    .getLong(
                                        PrefsUtils.userId() + "_mailOptInTimestamp",
                                        0
                                    )) > TimeUnit.DAYS.toMillis(3)
                            ) {
                                // Marked seen before the launch is posted, so later order
                                // emissions skip the email prompt. The launch runs on the main
                                // looper after 2000 ms.
                                PrefsUtils.setReOptInEmailSeen(true)

                                Handler(Looper.getMainLooper()).postDelayed(
                                    OptInLaunchRunnable(activity, 0),
                                    2000
                                )

                                activity.popupManager.endStep(
                                    "end check orders", activity.viewModel.isBusinessMode()
                                )
                                // Returning here means no push prompt is scheduled in the same
                                // call as an email prompt.
                                return

                            }

                        }

                        if (pushOptInShown && !PrefsUtils.preferences().getBoolean(
                                PrefsUtils.userId() + "_reOptInPushSeen",
                                false
                            )
                        ) {
                            // Same throttle as for email: it passes when no timestamp is stored or
                            // the stored one is more than three days old. A timestamp four days
                            // back passes; one from yesterday does not.
                            if (System.currentTimeMillis() - PrefsUtils.preferences()
                                    .getLong(
                                        PrefsUtils.userId() + "_pushOptInTimestamp",
                                        0
                                    ) > TimeUnit.DAYS.toMillis(3) || PrefsUtils.preferences()
                                    .getLong(
                                        PrefsUtils.userId() + "_pushOptInTimestamp",
                                        0
                                    ) == 0L
                            ) {
                                PrefsUtils.setReOptInPushSeen(true)

                                // Notification state is read again through the activity's
                                // NotificationManagerCompat before choosing how to ask.
                                pushOptInShown =
                                    !NotificationManagerCompat.from(activity)
                                        .areNotificationsEnabled()

                                // On Android 13 and later, when the user wants push and
                                // notifications are off, the system permission request is used.
                                // Otherwise the kind 1 launch is posted after 2000 ms.
                                if (activity.viewModel.userRepository.currentUser()
                                        .wantsPushNotifications() && pushOptInShown && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                                ) {
                                    activity.navigator.requestAndroidNotificationsPermission()
                                } else {
                                    Handler(Looper.getMainLooper()).postDelayed(
                                        OptInLaunchRunnable(activity, 1),
                                        2000
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        activity.popupManager.endStep("end check orders", activity.viewModel.isBusinessMode())
    }
}
