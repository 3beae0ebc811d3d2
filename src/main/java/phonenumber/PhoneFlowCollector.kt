package phonenumber

import android.widget.Button
import app.base.servermessage.ActivityState
import app.base.servermessage.BaseActivity
import app.scroll.addBottomMargin
import app.ui.binding.ContentBinding

/** Keeps the phone explanation's skip button clear of the bottom system bar as the activity's insets change. */
class PhoneFlowCollector(
    private val activity: BaseActivity,
    private val binding: ContentBinding,
) : suspend (ActivityState) -> Unit {
    private var appliedBottomInset = 0

    override suspend fun invoke(state: ActivityState) {
        (binding.skipButton as Button).addBottomMargin(state.bottomInset - appliedBottomInset)
        appliedBottomInset = state.bottomInset
    }
}
