package app.deeplink

import android.app.Activity
import kotlinx.parcelize.Parcelize

/**
 * Deep link: Opens a shared order invitation by its id. ActionDispatcher kind 5 carries it out.
 */
@Parcelize
data class IndexedContinuation(val invitationId: String) : DeepLink() {
    override val handler: Function1<Activity, Any?>
        get() = ActionDispatcher(this, 5)

    override val path: String
        get() = "invitation"
}
