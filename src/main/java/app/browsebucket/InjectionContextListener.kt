package app.browsebucket

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import app.badges.ActivityInjectorBase

/**
 * Injects the activity's fields as soon as its context is available. [index] tells apart the
 * registrations of the different activities; each one runs the same injection.
 */
class InjectionContextListener(
    private val activity: ActivityInjectorBase,
    private val index: Int
) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        activity.inject()
    }
}
