package app.dialogs

import app.ui.wrapper.ViewCallbackWrapper
import com.google.android.gms.oss.licenses.OssLicensesActivity

/**
 * A task posted to run later; kind picks what it does with target. Kind 23 scrolls the licence
 * text of the licences screen held by a ViewCallbackWrapper back to the saved position.
 */
class DispatchRunnable(private val target: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            23 -> {
                val activity = (target as ViewCallbackWrapper).target as OssLicensesActivity
                val layout = activity.q.layout ?: return
                activity.p.scrollTo(0, layout.getLineTop(layout.getLineForOffset(activity.r)))
            }
        }
    }
}
