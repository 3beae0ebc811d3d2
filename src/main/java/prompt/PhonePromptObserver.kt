package prompt

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.postpurchase.PostPurchaseViewModel
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.phone.PhonePromptFragment

/**
 * Observer of the phone prompt's state. Kind 0 shows an error message under the number, any other
 * kind moves the post-purchase flow on once the number was saved.
 */
class PhonePromptObserver(private val fragment: PhonePromptFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val errorText = fragment.view?.findViewById<TextView>(R.id.errorText) ?: return
                val message = value as Int?
                errorText.visibility = if (message == null) View.GONE else View.VISIBLE
                if (message != null) errorText.setText(message)
            }
            else -> if (value == true) {
                ViewModelProvider(fragment.requireActivity())[PostPurchaseViewModel::class.java].moveToNextState(true)
            }
        }
    }
}
