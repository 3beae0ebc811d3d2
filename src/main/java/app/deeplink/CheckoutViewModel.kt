package app.deeplink

import android.app.Activity
import kotlinx.parcelize.Parcelize

/**
 * Deep link: Opens the main screen, telling whether a widget opened the app. ActionDispatcher kind 3 carries it out.
 */
@Parcelize
data class CheckoutViewModel(val fromWidget: Boolean?) : DeepLink() {
    override val handler: Function1<Activity, Any?>
        get() = ActionDispatcher(this, 3)

    override val path: String
        get() = "widget"
}
