package discoverviews

import android.content.Context
import app.di.AppComponent
import app.favorites.FavoritesBaseView
import app.tracking.EventTrackingManager

/**
 * The title row above a discover bucket; its see-all control opens the whole bucket.
 */
class BucketHeaderView(context: Context) : FavoritesBaseView(context) {
    lateinit var eventTrackingManager: EventTrackingManager

    override fun onInject(component: AppComponent) {
        eventTrackingManager = component.eventTrackingManagerProvider.get() as EventTrackingManager
    }
}
