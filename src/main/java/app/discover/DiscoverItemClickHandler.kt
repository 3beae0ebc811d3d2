/*
 * Handles taps on discover list entries, with caseId choosing which kind of entry and adapter the
 * two arguments must be. Case 0 opens an item screen for basic items, case 1 shows a store preview
 * dialog, and every other caseId opens a SeltaRia item screen. In each case, the display type and
 * filler type come from the adapter that holds the tapped entry, so the destination gets the
 * list's context. Arguments of the wrong type make the casts throw.
 */
package app.discover

import android.app.Activity
import app.util.ContextUtils
import app.coroutines.CoroutineLauncher
import app.di.ActivityNavigator
import app.discover2.BaseItemView
import app.discover2.DiscoverBasicItemRow
import app.discover2.DiscoverBucketAdapter
import app.discover2.ItemListAdapter
import app.discover2.StoreInfoListAdapter
import app.discover.DiscoverItem
import app.scroll.getItemActivityClass
import app.sollerel.StorePreviewFragment
import app.ui.storeitems.ItemView
import com.app.tgtg.activities.seltaria.item.SeltaRiaItemActivity
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import com.app.tgtg.model.remote.item.response.ItemType

class DiscoverItemClickHandler(
    val fragment: DiscoverFragment,
    val caseId: Int
) : Function2<Any, Any, Unit> {

    override fun invoke(obj1: Any, obj2: Any) {
        when (caseId) {
            0 -> {
                val itemView = obj1 as BaseItemView
                val adapter = obj2 as ItemListAdapter
                // Only DiscoverBasicItemRow or ItemView holding a BasicItem open a screen; other
                // views or item types are ignored.
                if ((itemView is DiscoverBasicItemRow || itemView is ItemView) && itemView.item is BasicItem) {
                    val item = itemView.item as BasicItem
                    val displayType = adapter.displayType
                    val fillerType = adapter.fillerType
                    // The source is "MANUFACTURER" for manufacturer items and "DISCOVER"
                    // otherwise, and the activity class comes from the item itself.
                    ActivityNavigator.openItemView(
                        activityClass = item.getItemActivityClass(),
                        activity = fragment.requireActivity(),
                        itemId = item.information.itemId,
                        null,
                        openedFrom = if (item.itemType == ItemType.MANUFACTURER) {
                            "MANUFACTURER"
                        } else {
                            "DISCOVER"
                        },
                        displayType = displayType,
                        fillerType = fillerType,
                        sourceScreen = "Screen_Discover"
                    )
                }
            }
            1 -> {
                val storeInfo = obj1 as StoreInformation
                val adapter = obj2 as StoreInfoListAdapter
                val displayType = adapter.displayType
                val fillerType = adapter.fillerType
                // Stores with a null id are ignored; otherwise the preview is shown through the
                // parent fragment manager with its arguments bundled.
                storeInfo.storeId?.let { storeId ->
                    StorePreviewFragment().apply {
                        arguments = CoroutineLauncher.bundleOf(
                            "displayType" to displayType,
                            "storeId" to storeId,
                            "openedFrom" to "Screen_Discover",
                            "fillerType" to fillerType
                        )
                    }.show(fragment.parentFragmentManager, "StorePreviewFragment")
                }
            }
            else -> {
                val discoverItem = obj1 as DiscoverItem
                val adapter = obj2 as DiscoverBucketAdapter
                // Only SeltaRiaItem entries react, and the fragment's context must unwrap to an
                // Activity or the cast throws.
                if (discoverItem is SeltaRiaItem) {
                    ActivityNavigator.openItemView(
                        activityClass = SeltaRiaItemActivity::class.java,
                        activity = ContextUtils.unwrap(fragment.context) as Activity,
                        itemId = discoverItem.information.itemId,
                        openedFrom = "DISCOVER",
                        fillerType = adapter.fillerType
                    )
                }
            }
        }
    }
}
