/*
 * Base for discover row views: subclasses render a DiscoverRow through setDiscoverRow. The event
 * tracking manager is filled from the app component in onInject, so it must not be read before
 * injection runs.
 */
package app.discover.rows

import android.content.Context
import android.util.AttributeSet
import app.favorites.FavoritesBaseView
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import app.tracking.EventTrackingManager
import app.di.AppComponent

abstract class DiscoverRowView : FavoritesBaseView {
    lateinit var eventTrackingManager: EventTrackingManager

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)
    abstract fun setDiscoverRow(discoverRow: DiscoverRow)

    override fun onInject(component: AppComponent) {
        eventTrackingManager = component.eventTrackingManagerProvider.get() as EventTrackingManager
    }
}
