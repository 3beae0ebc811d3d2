/*
 * Click listener whose action number picks one of the item screen's buttons, reading the current
 * item from the view model's itemLiveData.
 */
package app.itemview

import android.content.Intent
import android.view.View
import com.app.tgtg.activities.itemview.ItemViewActivity

/**
 * OnClickListener for ItemViewActivity UI elements; [action] selects the handled view.
 */
class ItemViewClickListener(private val activity: ItemViewActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        with(activity) {
            when (action) {
                0 -> { // back
                    // The pending result is set to false before back handling is dispatched.
                    viewModel.pendingResult.value = false
                    onBackPressedDispatcher.onBackPressed()
                }
                1 -> {
                    val item = viewModel.itemLiveData.value
                    // Actions 1 to 3 do nothing while no item is loaded.
                    if (item != null) {
                        viewModel.onFavoriteClicked(item)
                    }
                }
                2 -> { // share
                    val item = viewModel.itemLiveData.value
                    if (item != null) {
                        // The item id is placed in a share link, and the resulting intent is shown
                        // in a system chooser with an empty title.
                        val itemId = item.information.itemId.value
                        val shareUrl = "https://share.shop.example/item/$itemId/"
                        val shareIntent = sharingService.createShareIntent(shareUrl, null)
                        startActivity(Intent.createChooser(shareIntent, ""))
                    }
                }
                3 -> {
                    val item = viewModel.itemLiveData.value
                    val dynamicPriceInfo = item?.information?.dynamicPriceInfo
                    // For action 3, dynamic pricing info is shown only for items carrying
                    // dynamicPriceInfo; any other action value shows it unconditionally.
                    if (dynamicPriceInfo != null) {
                        showDynamicPricingInfo(true)
                    }
                }
                else -> {
                    showDynamicPricingInfo(true)
                }
            }
        }
    }
}
