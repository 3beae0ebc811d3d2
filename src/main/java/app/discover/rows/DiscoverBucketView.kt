/*
 * Fills a discover row view from a StandardBucketRow's bucket: title, description, an action
 * button, and an optional pricing link. onInject must run before setDiscoverRow, because binding
 * depends on experimentManager being set. binding must also be assigned before then, since both
 * are lateinit. Click handling goes to BucketClickListener, given this view and 0 for the action
 * button or 1 for the link.
 */
package app.discover.rows

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.helpdesk.HelpDeskBuilder
import app.discover.rows.DiscoverBucketBinding
import app.util.ExperimentKey
import app.util.FeatureExperimentChecker
import app.di.AppComponent
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.activities.tabdiscover.model.buckets.StandardBucketRow
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

class DiscoverBucketView(
    context: Context,
    defStyle: Int
) : BaseBucketRowView(context, defStyle) {

    private lateinit var bucket: DiscoverBucket
    var notifyCardDismissed: ((DiscoverRow) -> Unit)? = null

    /**
     * Stays null until a StandardBucketRow is bound. Reading discoverRow before then throws.
     */
    private var standardRow: DiscoverRow? = null

    /** The notify card row last bound; set before any click can happen. */
    val discoverRow: DiscoverRow
        get() = standardRow!!

    lateinit var binding: DiscoverBucketBinding

    lateinit var experimentManager: FeatureExperimentChecker
    val helpDeskConstant = HelpDeskBuilder

    override fun onInject(component: AppComponent) {
        super.onInject(component)
        // Reading experimentManager in setDiscoverRow before this has run throws, because the
        // field is lateinit.
        experimentManager = AppComponent.provideFeatureExperimentChecker(component)
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        // Other row types are ignored and leave the earlier bound state as it was.
        if (discoverRow !is StandardBucketRow) return

        standardRow = discoverRow

        bucket = (discoverRow as StandardBucketRow).bucket
        (binding.header.tvTitle as AppCompatTextView).text = bucket.title
        binding.tvDescription.text = bucket.description

        binding.actionButton.setOnClickListener(BucketClickListener(this, 0))

        // The dynamic pricing link is only shown when the experiment has a variant
        if (experimentManager.findVariant(ExperimentKey.APP_TRK_CC_HELP_CENTER_DYNAMIC_PRICE) != null) {
            binding.tvDynamicPricingLink.visibility = View.VISIBLE
            binding.tvDynamicPricingLink.text = bucket.secondaryDescription
            binding.tvDynamicPricingLink.setOnClickListener(BucketClickListener(this, 1))
        }
    }
}
