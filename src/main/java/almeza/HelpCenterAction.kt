/*
 * Runs one of several activity actions as a no-argument callback, chosen by an integer variant.
 * Variant 0 forwards to the activity's back-press dispatcher. Variant 1 builds a help-desk object
 * from a single delivery help question and the current order, then opens HelpCenterActivity with
 * slide-in and slide-out animations.
 */
package almeza

import android.content.Intent
import android.os.Parcelable
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.HelpCenterActivity
import com.app.tgtg.activities.orderview.manufacture.AlmeZaActivity
import com.app.tgtg.model.remote.order.Order
import app.helpdesk.HelpDeskObject
import app.helpdesk.HelpDeskTopic
import app.address.BottomSheetHelper
import app.navigation.ActivityTransitions

class HelpCenterAction(private val activity: AlmeZaActivity, private val variant: Int) : Function0<Any> {
    // Variants 0 and 1 run an action; any other variant returns a new BottomSheetHelper.
    override fun invoke(): Any {
        return when (variant) {
            0 -> this.activity.onBackPressedDispatcher.onBackPressed()
            1 -> {
                val arrayOf =
                    arrayOf(
                        activity.helpDeskConstant.createDeliveryHelpQuestion()
                    )
                val helpQuestions = arrayListOf(*arrayOf)

                // Takes the order flow's value at the moment of the call; the cast to Order? lets
                // a null value through unchanged.
                val user = activity.viewModel.orderFlow.value
                val helpdesk = HelpDeskObject(
                    R.string.helpdesk_help_center,
                    HelpDeskTopic.ORDER,
                    helpQuestions,
                    user as Order?
                )

                val intent =
                    Intent(activity, HelpCenterActivity::class.java).apply {
                        // The extra is stored under the key "helpcenter" as a Parcelable, so the
                        // cast throws if HelpDeskObject is not Parcelable.
                        putExtra(
                            "helpcenter",
                            helpdesk as Parcelable
                        )
                    }
                activity.startActivity(
                    intent,
                    ActivityTransitions.makeTransitionOptions(
                        activity,
                        R.anim.slide_in_right,
                        R.anim.slide_out_left
                    )
                )
            }
            else -> BottomSheetHelper(activity)
        }
    }

}
