package app.map.markers

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.di.ActivityNavigator
import app.map.MapAdapter
import app.map.MapAdapterImpl
import app.map.MapViewModel
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.model.remote.item.CityGuide
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.response.BasicItem

/** The map page of the browse tab: the items around the search location on a map. */
class BrowseMapFragment : Fragment() {

    val viewModel: MapViewModel by activityViewModels()

    /** The city guide the map was opened for, if any; the map then shows its area. */
    var cityGuide: CityGuide? = null

    val mapAdapter: MapAdapter = MapAdapterImpl()

    /** Where the camera was when the page was left, to go back there. */
    var lastPosition: LatLngInfo? = null

    companion object {
        /** Opens the details of [item], tapped on the map. */
        @JvmStatic
        fun showItemDetails(fragment: BrowseMapFragment, item: BasicItem) {
            ActivityNavigator.start(ItemViewActivity::class.java, fragment.requireActivity(), item.information.itemId, fromWhere = "Screen_Browse_Map")
        }

        /** Moves the camera of [fragment]'s map to [point] at [zoom]; no point leaves it where it is. */
        @JvmStatic
        fun moveToPosition(fragment: BrowseMapFragment, point: LatLngInfo?, zoom: Float) {
            if (point != null) fragment.mapAdapter.moveCamera(point, zoom)
        }
    }
}
