package app.navigation

import android.widget.Toast
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.address.EditAddressActivity

/**
 * Handles the outcome of saving an address: id 0 shows an error toast, any other id
 * goes back unless the activity is finishing or destroyed.
 */
class AddressResultHandler(private val activity: EditAddressActivity, private val id: Int) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        when (id) {
            0 -> {
                // Shown for id 0; any other id takes the back path, and the result argument is
                // never read.
                Toast.makeText(activity, 2132017929, Toast.LENGTH_SHORT).show()
            }

            else -> {
                // Navigating back on a finishing or destroyed activity would act on a screen that
                // is already going away.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    activity.onBackPressedDispatcher.onBackPressed()
                }
            }
        }
    }
}
