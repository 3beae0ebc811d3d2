package phonenumber

import android.view.View
import com.app.tgtg.activities.postpurchase.PostPurchaseActivity
import com.app.tgtg.activities.postpurchase.phoneexplanation.PhoneExplanationFragment

/**
 * The phone explanation's buttons: kind 0 (continue) moves the post-purchase flow on to the phone
 * number prompt, kind 1 (skip) moves it on with the prompt left out.
 */
class PhoneExplanationClick(
    private val fragment: PhoneExplanationFragment,
    private val kind: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        val viewModel = (fragment.requireActivity() as PostPurchaseActivity).viewModel
        viewModel.moveToNextState(kind == 0)
    }
}
