/*
 * Maps a fixed action code to one step on the account details screen: codes 0 to 5 open the edit
 * form for one contact field, code 6 starts the account removal request, and any other code shows
 * a generic error toast. Only the gender and dietary codes also send a field-opened tracking
 * event. The passed value is ignored, so each instance acts as a plain callback bound to one
 * activity and one code.
 */
package app.accountdetails

import android.widget.Toast
import app.tracking.EventParam
import app.tracking.TrackingEvent
import app.profile.ContactType
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.AccountDetailsActivity
import kotlin.Pair

/**
 * The code is fixed at construction; for example actionType 1 always opens the dietary editor and
 * tracks the screen as "food_preferences".
 */
class AccountDetailsAction(
    private val activity: AccountDetailsActivity,
    private val actionType: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (actionType) {
            0 -> {
                activity.openEditData(ContactType.GENDER)
                activity.accountDetailsViewModel.trackEvent(
                    TrackingEvent.TEMP_SCREEN_ACCT_DETAILS_FIELD,
                    mapOf(
                        Pair(EventParam.SCREEN, "gender")
                    )
                )
            }

            1 -> {
                activity.openEditData(ContactType.DIETARY)
                activity.accountDetailsViewModel.trackEvent(
                    TrackingEvent.TEMP_SCREEN_ACCT_DETAILS_FIELD,
                    mapOf(
                        Pair(EventParam.SCREEN, "food_preferences")
                    )
                )
            }

            2 -> {
                activity.openEditData(ContactType.NAME)
            }

            3 -> {
                activity.openEditData(ContactType.EMAIL)
            }

            4 -> {
                activity.openEditData(ContactType.PHONE)
            }

            5 -> {
                activity.openEditData(ContactType.COUNTRY)
            }

            6 -> {
                activity.launchAccountRemovalRequestActivity()
            }

            else -> {
                Toast.makeText(activity, activity.getString(R.string.error_generic_Text), Toast.LENGTH_SHORT).show()

            }
        }
    }
}
