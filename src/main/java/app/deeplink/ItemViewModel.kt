package app.deeplink

import android.app.Activity
import kotlinx.parcelize.Parcelize

/**
 * Deep link: Opens the flash sales list of a filler type. ActionDispatcher kind 1 carries it out.
 */
@Parcelize
data class ItemViewModel(val fillerType: String) : DeepLink() {
    override val handler: Function1<Activity, Any?>
        get() = ActionDispatcher(this, 1)

    override val path: String
        get() = "flashsales"
}
