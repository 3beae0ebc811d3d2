package backpress

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import app.postpurchase.PostPurchaseViewModel
import com.app.tgtg.activities.postpurchase.phone.PhonePromptFragment

/** Back press of a post-purchase step; kind 23 (the phone prompt) skips the step. */
class BackPressCallback(private val target: Any, private val kind: Int) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        when (kind) {
            23 -> ViewModelProvider((target as PhonePromptFragment).requireActivity())[PostPurchaseViewModel::class.java].moveToNextState(false)
        }
    }
}
