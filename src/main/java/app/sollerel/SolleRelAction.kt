/*
 * Acts as a store preview callback whose behaviour is fixed by kind, with the argument's type
 * depending on it. Kinds 0 and 1 take a View and either dismiss the fragment or open the store
 * view for the view model's current location. Kind 2 takes a StoreInformation, fills the header
 * views, rebuilds the adapter's rows and sizes the bottom sheet. Any other kind takes a Throwable,
 * shows it as an error and dismisses.
 */
package app.sollerel

import android.view.View
import android.widget.TextView
import app.di.ActivityNavigator
import app.util.PriceFormatter
import app.scroll.AppUtilsKt
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import com.app.tgtg.model.remote.item.response.ItemState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import jc.K_2

internal class SolleRelAction(
    private val fragment: StorePreviewFragment,
    private val kind: Int,
) : (Any?) -> Unit {

    /**
     * Only invoke calls this, with kind 0 or 1, so the else branch here means kind 1.
     */
    private fun handleClick(view: View) {
        when (kind) {
            0 -> {
                fragment.dismiss()
            }

            else -> {
                // If the view model holds no location, this returns without navigating.
                val information = fragment.viewModel.location.value as StoreInformation? ?: return
                val navigateStoreView = fragment.requireActivity()
                val vm = fragment.viewModel
                val displayType = vm.displayType
                val fillerType = vm.fillerType
                ActivityNavigator.openStoreView(
                    navigateStoreView,
                    null,
                    information,
                    null,
                    displayType,
                    fillerType,
                    74,
                )
            }
        }
    }

    override fun invoke(p1: Any?) {
        val view = p1
        when (kind) {
            0 -> handleClick(view as View)
            1 -> handleClick(view as View)
            2 -> {
                // A null location ends the render and leaves every view as it was.
                val location = view as StoreInformation? ?: return
                val it = fragment.binding!!
                val storeLogo = location.logoPicture.currentUrl
                val imageLogo = it.ivStoreLogo
                // The old logo is cleared before the new URL loads, so the previous store's image
                // is not left in place.
                AppUtilsKt.clearImage(imageLogo)
                AppUtilsKt.loadImage(storeLogo, it.ivStoreLogo)
                // Store name and branch are each hidden when null or empty and shown with their
                // text otherwise.
                if (AppUtilsKt.isNullOrEmpty(location.storeName)) {
                    (it.tvStoreName as TextView).visibility = View.GONE
                } else {
                    (it.tvStoreName as TextView).text = location.storeName
                    (it.tvStoreName as TextView).visibility = View.VISIBLE
                }
                if (AppUtilsKt.isNullOrEmpty(location.branch)) {
                    it.tvBranch.visibility = View.GONE
                } else {
                    it.tvBranch.text = location.branch
                    it.tvBranch.visibility = View.VISIBLE
                }
                (it.tvDistance as TextView).text = PriceFormatter.formatDistance(location.distance)
                val adapter: SolleRelAdapter = fragment.adapter
                val itemsList = location.items as ArrayList<BasicItem>
                val itemsIterable: Iterable<BasicItem> = itemsList
                // Rows are cleared before the rebuild, so delivering the same store twice does not
                // duplicate them.
                adapter.rows().clear()
                // Rows: available flash sales header, then regular items; unavailable regular items go last
                val result = java.util.ArrayList<Any>()
                val basicItems = java.util.ArrayList<BasicItem>()
                val basicAndFlashSaleItems = itemsIterable.iterator()
                // Items are split by type, keeping their order: non-SeltaRia items become basic
                // rows, and SeltaRia items are filtered next.
                while (basicAndFlashSaleItems.hasNext()) {
                    val item = basicAndFlashSaleItems.next()
                    if (item !is SeltaRiaItem) {
                        basicItems.add(item)
                    }
                }
                val seltaRiaItems = java.util.ArrayList<SeltaRiaItem>()
                for (item in itemsIterable) {
                    if (item is SeltaRiaItem) {
                        seltaRiaItems.add(item)
                    }
                }
                val seltaRia = java.util.ArrayList<SeltaRiaItem>()
                for (flashItem in seltaRiaItems) {
                    val stateEnum = flashItem.itemState
                    // Only AVAILABLE or FEW_LEFT SeltaRia items are kept; the rest are dropped
                    // entirely.
                    if (stateEnum == ItemState.AVAILABLE) {
                        seltaRia.add(flashItem)
                    } else {
                        if (flashItem.itemState == ItemState.FEW_LEFT) {
                            seltaRia.add(flashItem)
                        }
                    }
                }
                var flashList: ArrayList<SeltaRiaItem>? = null
                if (AppUtilsKt.isNotEmpty(seltaRia)) {
                    flashList = seltaRia
                }
                // A single header row wrapping every kept SeltaRia item goes first, but only when
                // at least one was kept.
                flashList?.let { seltaRiaList ->
                    result.add(SeltaRiaHeaderItem(seltaRiaList))
                    seltaRiaList
                }
                val basicIterator = basicItems.iterator()
                while (basicIterator.hasNext()) {
                    result.add(BasicItemRow(basicIterator.next()))
                }
                // The adapter receives rows only inside this block, so with no basic items the
                // rows stay empty after the clear above.
                if (AppUtilsKt.isNotEmpty(basicItems)) {
                    val unavailableItems = java.util.ArrayList<Any>()
                    val sizeU = basicItems.size
                    // Example: basic items A (available), B (unavailable) and C (available), with
                    // no header. Result [A,B,C] becomes [A,C] and headerCount becomes 2. B is then
                    // appended, giving [A,C,B].
                    for (indexU in 0 until sizeU) {
                        if (!AppUtilsKt.isItemAvailable(basicItems[indexU])) {
                            unavailableItems.add(BasicItemRow(basicItems[indexU]))
                        }
                    }
                    val basicItemsToRemove = K_2.o0(unavailableItems) as Collection<Any>
                    // Removal matches rows built from the same item, so it depends on
                    // BasicItemRow's equality.
                    result.removeAll(basicItemsToRemove)
                    adapter.rows().addAll(result)
                    // headerCount marks where the unavailable block starts; with no such block it
                    // is the end of the rows.
                    adapter.headerCount = result.size
                    if (AppUtilsKt.isNotEmpty(unavailableItems)) {
                        adapter.rows().addAll(unavailableItems)
                    }
                }
                // The refresh runs in every case, even when the rows stayed empty.
                adapter.notifyDataSetChanged()

                val sheetDialog = fragment.dialog
                val bottomSheet = if (sheetDialog != null) {
                    // A behaviour is found only when the dialog exists and contains a view with
                    // this id; otherwise the sizing below is skipped.
                    val sheet = sheetDialog.findViewById<View>(2131362403)
                    if (sheet != null) {
                        BottomSheetBehavior.from(sheet)
                    } else {
                        null
                    }
                } else {
                    null
                }
                bottomSheet?.also { behavior ->
                    behavior.L(-1)
                    // The sheet content is laid out again between the behaviour calls.
                    it.sheetContent.requestLayout()
                    behavior.J(0.7f)
                    behavior.M(6)
                }
            }

            else -> {
                val throwable = view as Throwable?
                val context = fragment.requireContext()
                // The throwable must be non-null; on null the !! throws before the fragment is
                // dismissed.
                AppUtilsKt.showError(context, throwable!!)
                fragment.dismiss()
            }
        }
    }
}
