package app.navigation

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener

/**
 * Injects the fields of a [PageInjectingActivity] as soon as its context is available; [id]
 * tells apart the registrations of the different pages, each of which runs the same injection.
 */
class CarouselTouchListener(
    private val activity: PageInjectingActivity,
    private val id: Int
) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        activity.inject()
    }
}
