/*
 * Keeps the fragment's skip button clear of the bottom inset published in the activity's UI state.
 * Each new state moves the button's margin only by the change since the last applied inset.
 */
package app.notification.explanation

import android.widget.Button
import app.base.servermessage.BaseActivity
import app.scroll.addBottomMargin
import com.app.tgtg.activities.postpurchase.notification.NotificationExplanationFragment
import kotlinx.coroutines.flow.collectLatest

class NotificationFlowCollector(
    private val stateHolder: BaseActivity,
    private val fragment: NotificationExplanationFragment
) {
    private var appliedBottomInset = 0

    suspend fun collectState() {
        stateHolder.uiStateFlow.collectLatest { state ->
            val binding = fragment.binding!!
            (binding.skipButton as Button).addBottomMargin(state.bottomInset - appliedBottomInset)
            appliedBottomInset = state.bottomInset
        }
    }
}
