package callbacks

import androidx.activity.OnBackPressedCallback
import app.base.servermessage.BaseActivity
import app.scroll.finishActivity

/**
 * Back handling shared by several activities; kind names the caller (4 badges, 5 charity
 * documents, 25 browse bucket). Each closes its activity, opening the main screen first when the
 * activity is the task root so the app does not close.
 */
class BackPressedHandler(private val activity: BaseActivity, private val kind: Int) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        when (kind) {
            // The charity documents screen is only ever opened from an order, so it just closes.
            5 -> activity.finish()
            else -> finishActivity(activity, false, true)
        }
    }
}
