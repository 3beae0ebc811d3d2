/*
 * Single-argument callbacks for the surprise-bag order activity, where kind picks how the argument
 * is read. Kind 0 takes an Int and kind 1 takes a URL string. Any other kind takes an app-update
 * install state.
 */
package app.actions

import android.webkit.URLUtil
import android.widget.Toast
import app.di.ActivityNavigator
import app.scroll.isNetworkConnected
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import app.coroutines.CoroutineLauncher
import scopes.activityScope
import com.google.android.play.core.install.InstallState as UpdateInstallState
import app.actions.ShowRatingCoroutine as OrderRecord

class SurpriseBagOrderLambda2(
    private val activity: SurpriseBagOrderActivity,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val p1s = p1 as Int
                // Launches ShowRatingCoroutine (imported as OrderRecord) on the activity's scope
                // with the Int value.
                CoroutineLauncher.launch(activity.activityScope(), block = OrderRecord(activity, p1s))
            }
            1 -> {
                val url = p1 as String
                // Both checks must pass to open the page. An invalid URL also shows the
                // no-internet toast, even while connected.
                if (activity.isNetworkConnected() && URLUtil.isValidUrl(url)) {
                    ActivityNavigator.openWebViewDefault(activity, "allergensCustomUrl", url, R.string.allergens_title, isJsEnabled = true)
                } else {
                    Toast.makeText(activity, activity.getString(R.string.no_internet_error), Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                // Only install status 11 starts the coroutine that sets loading visibility, and
                // every other status is ignored.
                if ((p1 as UpdateInstallState).installStatus() == 11) {
                    CoroutineLauncher.launch(activity.activityScope(), block = SurpriseBagLoadingVisibilitySetter(activity))
                }
            }
        }
    }
}
