package app.deeplink

import android.app.Activity
import kotlinx.parcelize.Parcelize

/**
 * Deep link: Opens a manufacturer item; params become its target location. ActionDispatcher kind 2 carries it out.
 */
@Parcelize
data class Startable(val itemId: String, override val params: HashMap<String?, String?>?) : DeepLink() {
    override val handler: Function1<Activity, Any?>
        get() = ActionDispatcher(this, 2)

    override val path: String
        get() = "manufacturer/item"
}
