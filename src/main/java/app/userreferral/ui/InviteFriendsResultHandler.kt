/*
 * Observer callback for the invite friends screen, also switched by mode. Mode 0 reads the value
 * as a loading flag: true shows the activity helper over the root container and false hides it.
 * Any other mode hides the helper and the invite content, then shows the error view filled from a
 * DiscoverLoadState.
 */
package app.userreferral.ui

import android.view.View
import app.discover.DiscoverLoadState
import com.app.tgtg.activities.tabprofile.userreferral.InviteFriendsActivity

class InviteFriendsResultHandler(
    val activity: InviteFriendsActivity,
    val mode: Int,
) : (Any?) -> Unit {

    // Mode 0 handles the loading flag, any other mode handles an error
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                value?.let {
                    // A null value is ignored, and a non-Boolean value makes this cast throw.
                    if (it as Boolean) {
                        activity.helper.show(activity.binding.rootContainer)
                    } else {
                        activity.helper.hide()
                    }
                }
            }
            else -> {
                val it = value as DiscoverLoadState
                activity.helper.hide()
                activity.binding.inviteFriends.visibility = View.GONE
                activity.binding.errorView.apply {
                    visibility = View.VISIBLE
                    setError(it)
                }
            }
        }
    }
}
