/*
 * Serves as a deferred action whose behaviour is chosen by an integer code. Code 0 returns a new
 * review manager, and code 1 returns a banner built on the main coordinator layout. Every other
 * code runs performAction and returns Unit, so callers get the created object only for 0 and 1.
 */
package app.home

import com.app.tgtg.activities.main.MainActivity

import com.google.android.play.core.review.ReviewManagerFactory

import app.popup.CoordinatorBanner

class MainActivityDeferredAction(
    private val activity: MainActivity,
    private val actionType: Int
) : () -> Any {
    
    override fun invoke(): Any {
        return when (actionType) {
            0 -> {
                ReviewManagerFactory.create(activity)
            }
            1 -> {
                // The !! throws if the main view binding has not been set, so this code must run
                // only once the view exists.
                val binding = activity.mainViewBinding!!
                val coordinator = binding.coordinatorLayout
                CoordinatorBanner(activity, coordinator)
            }
            else -> {
                performAction()
            }
        }
    }
    
    fun performAction() {
        when (actionType) {
            // Codes 3 and 6 first open the order list and then show any pending popups. Every
            // other code only shows the popups.
            3, 6 -> {
                val navigator = activity.navigator
                navigator.openOrderList()
                val binding = activity.mainViewBinding!!
                activity.popupManager.showPending(binding)
            }
            else -> {
                activity.popupManager.showPending(activity.mainViewBinding!!)
            }
        }
    }
}
