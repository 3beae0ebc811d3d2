package app.map.markers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import app.common.searchRadius
import app.di.ActivityNavigator
import app.map.MapAdapter
import app.map.MapAdapterImpl
import app.map.MapViewModel
import app.map.loadMapClusters
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.model.remote.item.CityGuide
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.mapService.request.MapClustersRequest
import kotlin.math.cos
import kotlinx.coroutines.launch

/**
 * The map page of the browse tab: the clusters and items around the search location. The map
 * view model loads the clusters of the area and builds the markers; the page moves the camera
 * there, puts the markers on [mapAdapter] and lists what they stand for below the map, where a
 * tapped item opens.
 */
class BrowseMapFragment : Fragment() {

    val viewModel: MapViewModel by activityViewModels()

    /** The city guide the map was opened for, if any; the map then shows its area. */
    var cityGuide: CityGuide? = null

    val mapAdapter: MapAdapter = MapAdapterImpl()

    /** Where the camera was when the page was left, to go back there. */
    var lastPosition: LatLngInfo? = null

    private var summary: TextView? = null
    private var markerList: LinearLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        cityGuide = arguments?.let { BundleCompat.getParcelable(it, "CITY_INFO", CityGuide::class.java) }
        val root = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        summary = TextView(inflater.context)
        markerList = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        root.addView(summary)
        root.addView(markerList)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.selectedItemLiveData.observe(viewLifecycleOwner) { markers -> showMarkers(markers) }
    }

    override fun onResume() {
        super.onResume()
        if (viewModel.mapClustersLiveData.value == null || viewModel.isMapDirty || viewModel.isFilterDirty) reload(false)
    }

    /** Loads the map's clusters again; [target] moves the camera back to the search place first. */
    fun reload(target: Boolean) {
        viewModel.isMapDirty = false
        viewModel.isFilterDirty = false
        val center = (if (target) null else lastPosition) ?: viewModel.locationManager.getLocation()
        val zoom = MapViewModel.getBrowseZoomLevel()
        moveToPosition(this, center, zoom)
        lastPosition = center
        // The area the search radius spans around the centre, in degrees; with no place known
        // the server takes the area around where it places the user.
        val dLat = searchRadius() / 111.0
        val dLon = center?.let { searchRadius() / (111.0 * cos(Math.toRadians(it.latitude))) } ?: 0.0
        val request = MapClustersRequest(
            northEast = center?.let { LatLngInfo(it.latitude + dLat, it.longitude + dLon) },
            southWest = center?.let { LatLngInfo(it.latitude - dLat, it.longitude - dLon) },
            zoomLevel = zoom,
        )
        viewModel.viewModelScope.launch { viewModel.loadMapClusters(request) }
    }

    /** The search was cleared: the clusters are loaded again. */
    fun clearSearch() = reload(false)

    /** Puts [markers] on the map and lists them: a cluster by its count, an item by its store and name. */
    private fun showMarkers(markers: Map<LatLngInfo, MarkerType>) {
        val list = markerList ?: return
        list.removeAllViews()
        val clusters = viewModel.mapClustersLiveData.value?.clusters.orEmpty()
        val bags = clusters.sumOf { it.itemCount } +
            (viewModel.mapClustersLiveData.value?.fullDetailItems?.count { it.matchesFilters == true } ?: 0)
        summary?.text = getString(R.string.browse_map_clusters, markers.size, bags)
        for ((position, type) in markers) {
            val pin = if (type == MarkerType.SOLD_OUT) R.drawable.ic_item_pin_unavailable else R.drawable.ic_item_pin_available
            mapAdapter.addMarker(position, ContextCompat.getDrawable(requireContext(), pin)!!.toBitmap(), requireContext())
            if (type == MarkerType.CLUSTER) {
                val count = viewModel.findClusterAt(position)?.itemCount ?: 0
                list.addView(TextView(requireContext()).apply { text = "$count" })
                continue
            }
            val items = viewModel.clusterResponseHolder.findMatchingItems(position)
            for (item in items) {
                list.addView(TextView(requireContext()).apply {
                    text = item.information.name
                    setOnClickListener { showItemDetails(this@BrowseMapFragment, item) }
                })
            }
        }
    }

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
