/*
 * Runs one callback of the donation screen, picked by an integer type. invoke casts its argument
 * by that type, then onViewClicked or onAnimationEnd branches on the same type again. The checkout
 * path reads the view model's donation and picks its sheet from an experiment flag.
 */
package app.donations.ui

import android.view.View
import android.view.animation.Animation
import callbacks.PublishOnceCallback
import app.ui2.PaymentSheetFactory
import com.app.tgtg.activities.donations.DonationActivity

/**
 * Callbacks of [DonationActivity], selected by [type]:
 * 0 -> view click that navigates back
 * 1 -> view click that disables the positive button and opens the checkout
 * 2 -> animation callback that makes the footer visible
 * 3 -> animation callback that makes the header visible
 */
class DonationActions(val activity: DonationActivity, val type: Int) : Function1<Any, Unit> {
    override fun invoke(viewOrAnim: Any) {
        when (type) {
            // Types 0 and 1 need a View. Any other type casts to Animation, so a wrong argument
            // throws ClassCastException.
            0, 1 -> onViewClicked(viewOrAnim as View)

            else -> onAnimationEnd(viewOrAnim as Animation)
        }
    }

    // View click handler
    fun onViewClicked(v: View) {
        when (type) {
            0 -> activity.onBackPressedDispatcher.onBackPressed()
            else -> {
                // The button is turned off before any sheet opens, and nothing here turns it back
                // on.
                activity.binding.btnPositive.isEnabled = false
                // If the flag is set, the options sheet is used with a one-time callback.
                // Otherwise the legacy sheet is used with no callback.
                val mpoInAppEnabled = activity.viewModel.experimentManager.isMpoInAppEnabled()
                if (mpoInAppEnabled) {
                    // donation is lateinit, so reading it before fetchItem succeeds throws.
                    val paymentSheet =
                            PaymentSheetFactory.createPaymentOptionsSheet(
                                    activity.viewModel.donation,
                                    "donation",
                                    "adyencheckout://donation.example",
                                    callback = PublishOnceCallback(activity, 0)
                            )
                    paymentSheet.show(activity.supportFragmentManager, "CHECKOUT")
                } else {
                    val legacy =
                            PaymentSheetFactory.createLegacyPaymentSheet(
                                    activity.viewModel.donation,
                                    "donation",
                                    "adyencheckout://donation.example",
                                    null
                            )
                    legacy.show(activity.supportFragmentManager, "CHECKOUT")
                }
            }
        }
    }

    // Animation callback
    fun onAnimationEnd(animation: Animation) {
        when (type) {
            // Any type other than 2, such as 3, reveals the header.
            2 -> activity.binding.footerView.visibility = View.VISIBLE
            else -> activity.binding.headerView.visibility = View.VISIBLE
        }
    }
}
