/*
 * Shows a titled bucket of city guides as a horizontal list and passes taps on a guide to
 * onCardClicked.
 */
package app.discover.rows

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import app.discover2.CityGuideAdapter
import app.ui.binding.CityGuideBucketBinding
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.activities.tabdiscover.model.buckets.TitledBucketRow
import com.app.tgtg.model.remote.item.CityGuide

class CityGuideBucketView(
    context: Context,
    layoutId: Int,
) :
    BaseBucketRowView(context, layoutId) {

    var onCardClicked: (CityGuide) -> Unit = { }
    /**
     * This class never assigns it, so it must be set before setDiscoverRow runs, or that call
     * throws.
     */
    lateinit var binding: CityGuideBucketBinding

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        if (discoverRow !is TitledBucketRow) return
        val discoverBucket = discoverRow.bucket
        binding.titleText.text = discoverBucket.title
        // Each bind builds a fresh adapter and layout manager, so nothing from the previous row
        // stays on a recycled view.
        val cityGuideAdapter = CityGuideAdapter()
        binding.recyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // When cityGuides is null, the adapter keeps its default guides.
        discoverBucket.cityGuides?.let {
            cityGuideAdapter.guides = it
        }
        binding.recyclerView.adapter = cityGuideAdapter
        // The lambda reads onCardClicked at tap time, so a handler assigned after binding still
        // gets the clicks.
        val cardClickHandler = { bucket: CityGuide -> onCardClicked(bucket) }
        cityGuideAdapter.onGuideClicked = cardClickHandler
    }
}
