/*
 * Turns one-argument callbacks into actions on a FlashSalesListActivity, with kind choosing the
 * action, and always returns Unit. Kind 1 sets up the list screen from a DiscoverBucket and
 * installs a kind-0 handler as the adapter's impression listener. Kinds 2 and 3 route through the
 * Boolean overload, and every other kind presses back.
 */
package app.callbacks

import android.widget.Toast
import app.discover.rows.ScrollCallback
import androidx.recyclerview.widget.LinearLayoutManager
import app.address.BottomSheetHelper
import app.scroll.loadImage
import app.extensions.showView
import app.tracking.DiscoverImpression
import app.util.MainActivityLauncher
import com.app.tgtg.activities.flashsales.list.FlashSalesListActivity
import com.app.tgtg.activities.flashsales.list.FlashSalesListActivityLayoutManager
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import kotlin.jvm.internal.Lambda

class SeltaRiaListHandler(private val activity: FlashSalesListActivity, private val kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val impression = arg as DiscoverImpression
                // Each impression is passed on to the view model's viewability manager.
                activity.seltaRiaListViewModel.viewabilityManager.onImpression(impression)
            }
            1 -> {
                // A null bucket leaves the screen untouched.
                val bucket = arg as DiscoverBucket?
                if (bucket != null) {
                    activity.discoverBucket = bucket
                    bucket.displayType

                    activity.binding.bucketTitle.text = activity.discoverBucket?.bucketTitle
                    val binding = activity.binding
                    binding.actionImage.setOnClickListener { activity.onBackPressedDispatcher.onBackPressed() }
                    binding.bucketTitle.text = activity.discoverBucket?.title
                    val iconUrl = activity.discoverBucket?.iconUrl
                    // The toolbar icon is shown and loaded only for a non-empty URL; otherwise its
                    // visibility is left as it was.
                    if (!iconUrl.isNullOrEmpty()) {
                        val icon = binding.ivToolbarIcon
                        icon.showView(true)
                        activity.discoverBucket?.iconUrl?.let { url ->
                            loadImage(url, icon)
                        }
                    }

                    val adapter = activity.seltaRiaAdapter
                    // A new kind-0 handler for the same activity receives the impressions reported
                    // by the adapter.
                    adapter.impressionListener = SeltaRiaListHandler(activity, 0)
                    // Item clicks go to kind 0 of SeltaRiaListCallbacks, which passes the item
                    // to the view model.
                    adapter.flashSaleClickListener = SeltaRiaListCallbacks(activity, 0)
                    val customManager = FlashSalesListActivityLayoutManager(activity)
                    customManager.orientation = LinearLayoutManager.VERTICAL
                    val list = binding.seltaRiaList
                    list.layoutManager = customManager
                    list.adapter = adapter
                    // activity.discoverBucket was just set from bucket, so the let always runs
                    // here.
                    activity.discoverBucket?.let { adapter.submitBucket(it) }
                    list.addOnScrollListener(ScrollCallback(activity, 1))

                    // Recorded impressions are cleared before tracking starts again for the new
                    // bucket.
                    activity.impressionHelper.impressions.clear()
                    val layoutManager = activity.binding.seltaRiaList.layoutManager as LinearLayoutManager
                    // findFirstVisibleItemPosition returns -1 while no item has been laid out, so
                    // tracking is then deferred by setting the flag instead.
                    if (layoutManager.findFirstVisibleItemPosition() > -1) {
                        activity.trackVisibleImpressions()
                    } else {
                        activity.scrollToFirstImpressionCard = true
                    }
                }
            }
            // Both kinds cast arg to Boolean?, so any other argument type throws here.
            2 -> invoke(arg as Boolean?)
            3 -> invoke(arg as Boolean?)
            else -> activity.onBackPressedDispatcher.onBackPressed()
        }

        return Unit
    }

    /**
     * A null value is ignored by both kinds.
     */
    fun invoke(value: Boolean?) {
        when (kind) {
            2 -> {
                if (value != null) {
                    if (value) {
                        // The helper is created on first show and reused after that; hiding before
                        // it exists does nothing.
                        if (activity.bottomSheetHelper == null) {
                            activity.bottomSheetHelper = BottomSheetHelper(activity)
                        }
                        activity.bottomSheetHelper?.show(activity.binding.bottomLayout)
                    } else {
                        activity.bottomSheetHelper?.hide()
                    }
                }
            }
            else -> {
                if (value != null) {
                    if (!value) {
                        // The toast appears only for false, and the screen is left in both cases.
                        Toast.makeText(activity, activity.getString(2132018110), Toast.LENGTH_SHORT).show()
                    }
                    // The isFinishing check keeps a second call from launching or finishing again
                    // while the activity is already closing.
                    if (!activity.isFinishing) {
                        // Open the main screen when nothing is below this one
                        if (activity.isTaskRoot) {
                            val launcher = MainActivityLauncher(activity)
                            // The main screen is launched with animated set to false before launch
                            // is called.
                            launcher.animated = false
                            launcher.launch()
                        } else {
                            activity.finish()
                        }
                    }
                }
            }
        }
    }
}
