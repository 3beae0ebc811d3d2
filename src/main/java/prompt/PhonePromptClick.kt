/*
 * Handles the phone prompt's buttons. The save path reads both text fields and passes them to the
 * fragment-scoped prompt view model, while the skip path asks the activity-scoped post-purchase
 * view model to move on without a number.
 */
package prompt

import android.view.View
import android.widget.EditText
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import app.postpurchase.PostPurchaseViewModel
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.phone.PhonePromptFragment

/** Buttons of the phone prompt: kind 0 saves the number, any other kind skips the step. */
class PhonePromptClick(private val fragment: PhonePromptFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val root = fragment.requireView()
                // requireView throws if the fragment has no view, and requireViewById throws if
                // either field is missing from it.
                val countryCode = ViewCompat.requireViewById<EditText>(root, R.id.countryCode).text.toString()
                val phoneNumber = ViewCompat.requireViewById<EditText>(root, R.id.phoneInput).text.toString()
                // A provider on the fragment returns the fragment's own instance, not the
                // activity's. The message id is reported for a blank number and also when saving
                // fails.
                ViewModelProvider(fragment)[PhonePromptViewModel::class.java]
                    .submitPhoneNumber(countryCode, phoneNumber, R.string.phone_prompt_empty_error)
            }
            else -> ViewModelProvider(fragment.requireActivity())[PostPurchaseViewModel::class.java].moveToNextState(false)
        }
    }
}
