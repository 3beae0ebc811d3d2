package map

import androidx.fragment.app.Fragment
import app.map.MapAdapter
import app.map.MapAdapterImpl
import com.app.tgtg.model.remote.item.LatLngInfo

/** A page with a map of places; markers whose icons are still loading wait in [pendingMarkers]. */
class MapFragment : Fragment() {

    val mapAdapter: MapAdapter = MapAdapterImpl()

    /** The places whose marker icon is still loading, with what each marker stands for. */
    val pendingMarkers = HashMap<LatLngInfo, Any?>()
}
