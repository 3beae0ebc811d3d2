package app.deeplink

import android.app.Activity
import kotlinx.parcelize.Parcelize

/**
 * Deep link: Opens a shared order invitation by its external id. ActionDispatcher kind 4 carries it out.
 */
@Parcelize
data class DiscoverFragment(val invitationExternalId: String) : DeepLink() {
    override val handler: Function1<Activity, Any?>
        get() = ActionDispatcher(this, 4)

    override val path: String
        get() = "invitation/external"
}
