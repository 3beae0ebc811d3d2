/*
 * Implements the activity's callbacks as one function object whose behavior is fixed by the mode
 * given at construction, casting the untyped argument to what that mode expects. Mode 2 rebuilds
 * the store screen: it closes any bottom sheet, assembles the module list, installs a new adapter
 * over it and fills the header views. Mode 3 ends the screen, and modes 0 and 1 route through
 * onClick.
 */
package app.sollerel

import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.formatDistance
import app.scroll.isNotEmpty
import app.scroll.isNullOrEmpty
import app.scroll.loadImage
import app.scroll.setVisible
import app.ui.storeitems.BaseModule
import app.ui.storeitems.SeltaRiaModule
import app.ui.storeitems.StoreFooterModule
import app.ui.storeitems.StoreHeaderModule
import app.ui.storeitems.StoreItemsView
import app.util.MainActivityLauncher
import com.app.tgtg.activities.storeview.StoreViewActivity
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import com.app.tgtg.model.remote.item.response.ItemState

/**
 * Callbacks of [StoreViewActivity], chosen by [mode]: 0 goes back, 1 clicks the
 * close button, 2 shows the loaded store, 3 finishes after a result, any other
 * value toggles the distance label.
 */
class StoreViewCallback(
    private val activity: StoreViewActivity,
    private val mode: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (mode) {
            // The cast throws unless the argument is a non-null View.
            0, 1 -> onClick(p1 as View)

            2 -> (p1 as StoreInformation?)?.let { resource ->
                val binding = activity.binding
                activity.bottomSheetHelper?.dismiss()
                activity.bottomSheetShown = false

                val layoutManager = LinearLayoutManager(activity)
                layoutManager.orientation = LinearLayoutManager.VERTICAL

                // Module order is screen order: header, the SeltaRia module, the item list, the
                // activity's banner if any, then the footer.
                val list = ArrayList<BaseModule?>()
                list.add(StoreHeaderModule(activity))

                // The SeltaRia module is added only when some SeltaRiaItem is AVAILABLE or
                // FEW_LEFT; items in other states do not count.
                val seltaRia = (resource.items?.filterIsInstance<SeltaRiaItem>()?.filter { item ->
                    item.itemState == ItemState.AVAILABLE || item.itemState == ItemState.FEW_LEFT
                })
                if (seltaRia.isNotEmpty()) {
                    list.add(SeltaRiaModule(activity))
                }

                // Every item that is not a SeltaRiaItem goes to StoreItemsView whatever its state,
                // and each first gets the store set on it, which requires it to be a BasicItem.
                val nonFlash = (resource.items?.filter { it !is SeltaRiaItem })
                if (nonFlash.isNotEmpty()) {
                    nonFlash!!.forEach { (it as BasicItem).store = resource }
                    list.add(
                        StoreItemsView(
                            activity,
                            nonFlash,
                            activity.storeDetailViewModel().savedStateHandle.get<String>("displayType"),
                            activity.storeDetailViewModel().savedStateHandle.get<String>("fillerType"),
                        )
                    )
                }

                activity.bannerModule?.let { list.add(it as BaseModule?) }
                list.add(StoreFooterModule(activity))

                activity.modules = list
                // A new CacheHolder is made on each load and its viewMap is cleared and refilled,
                // so it holds exactly the current modules.
                activity.adapter = CacheHolder(resource)
                with(activity.adapter!!) {
                    viewMap.clear()
                    viewMap.addAll(activity.modules)
                }

                with(binding.rvItemList) {
                    this.layoutManager = layoutManager
                    adapter = activity.adapter
                }

                loadImage(resource.logoPicture.currentUrl, binding.ivStoreLogo)
                binding.bodyView.text = resource.storeNameAndBranch
                binding.captionText.text = resource.storeName
                // A null or empty branch hides the second line instead of showing a blank one.
                if (isNullOrEmpty(resource.branch)) {
                    binding.primaryText.visibility = View.GONE
                } else {
                    binding.primaryText.text = resource.branch
                    binding.primaryText.visibility = View.VISIBLE
                }
                binding.distance.text = formatDistance(resource.distance)
                binding.primaryText.text = resource.branch
            }

            3 -> (p1 as Boolean?)?.let { success ->
                val requestCode = StoreViewActivity.Companion.REQUEST_CODE
                // A finishing or destroyed activity skips both the toast and the navigation.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    if (!success) {
                        Toast.makeText(
                            activity,
                            activity.getString(2132017929),
                            Toast.LENGTH_SHORT,
                        ).show()
                    }
                    // As the task's root, finishing would leave no screen behind, so the main
                    // activity is launched with fromWidget false instead.
                    if (activity.isTaskRoot) {
                        MainActivityLauncher(activity).apply { fromWidget = false }.launch()
                    } else {
                        activity.finish()
                    }
                }
            }

            else -> {
                val binding = activity.binding
                // True hides the distance label; false shows it.
                setVisible(binding.distance, !(p1 as Boolean))
            }
        }
    }

    /**
     * Mode 0 dismisses the bottom sheet and dispatches back; mode 1 clicks the close button,
     * running whatever listener that button has.
     */
    private fun onClick(view: View?) {
        when (mode) {
            0 -> {
                activity.bottomSheetHelper?.dismiss()
                activity.bottomSheetShown = false
                activity.onBackPressedDispatcher.onBackPressed()
            }
            else -> {
                val binding = activity.binding
                binding.closeButton.performClick()
            }
        }
    }
}
