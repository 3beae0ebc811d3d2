/*
 * Fetches map clusters and, on success, stores the response in clusterResponseHolder, publishes
 * it, builds markers on Dispatchers.Default for selectedItemLiveData and records lastUpdateTime;
 * on failure, the exception itself is published through clustersLiveData.
 */
package app.map

import app.map.LatLngEventWrapper
import com.app.tgtg.model.remote.mapService.request.MapClustersRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MapViewModel.loadMapClusters(mapClustersRequest: MapClustersRequest) {
    val result = itemRepository.fetchMapClusters(mapClustersRequest)

    result.onSuccess {
        clusterResponseHolder.mapClustersResponse = it
        mapClustersLiveData.value = it
        selectedItemLiveData.value = withContext(Dispatchers.Default) {
            clusterResponseHolder.buildMarkers()
        }
        // The timestamp is set only on success, after the markers are built.
        lastUpdateTime = System.currentTimeMillis()
    }
    result.onFailure { e ->
        clustersLiveData.value = LatLngEventWrapper(
            data = e
        )
    }
}
