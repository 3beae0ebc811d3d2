package app.ui.storeitems

import app.map.MapAdapter
import com.app.tgtg.model.remote.item.StoreInformation

/** The banner of a store's page: the store on a small map. */
class StoreBannerModule {
    var mapAdapter: MapAdapter? = null
    var store: StoreInformation? = null

    /** Centres the map on [store]; nothing happens while either is unknown or the store has no location. */
    fun bind() {
        val location = store?.storeLocation?.latLngInfo ?: return
        mapAdapter?.moveCamera(location, STORE_ZOOM)
    }

    private companion object {
        /** Street level. */
        const val STORE_ZOOM = 15f
    }
}
