// Stand-in for the app's backend: the location picker's marked locations, the place of every store
// the stand-in holds.
package app.backend

import com.app.tgtg.model.remote.BusinessLocation
import com.app.tgtg.model.remote.StoreLocationListResult
import com.app.tgtg.model.remote.item.LatLngInfo

/** Every store of [stores] with its id and coordinates, in the stores' order. */
fun businessLocations(stores: List<StoreData>): StoreLocationListResult =
    StoreLocationListResult(stores.map { BusinessLocation(it.id, LatLngInfo(it.latitude, it.longitude)) })
