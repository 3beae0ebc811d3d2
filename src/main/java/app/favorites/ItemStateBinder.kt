/*
 * Switches a favourite row between its active and inactive look and passes taps on to the
 * FavoriteItemListener. Each branch of setInactive sets the same views: container colour, time
 * text colour, collect title, timer, out-of-time text, overlay, space and the disabled icons
 * through setFlashVisible. Calling it with the opposite flag therefore undoes the previous call.
 */
package app.favorites

import android.view.View
import androidx.core.view.isVisible
import app.ui.binding.FavoriteItemBaseBinding
import app.color.ColorResolver
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.BasicItem

class ItemStateBinder(
    private val itemBinding: FavoriteItemBaseBinding,
    private val itemChangedCallback: FavoriteItemListener
) {
    /**
     * true colours the container and time text with color_F22743, hides the collect title and
     * timer, shows the out-of-time text, the overlay and the disabled icons. false reverses each
     * of these and uses color_393F48.
     */
    fun setInactive(isInactive: Boolean) {
        if (isInactive) {
            itemBinding.space.visibility = View.GONE
            itemBinding.container.setBackgroundColor(
                ColorResolver.getColor(
                    itemBinding.root.context,
                    R.color.color_F22743
                )
            )
            itemBinding.timeText.setTextColor(
                ColorResolver.getColor(
                    itemBinding.root.context,
                    R.color.color_F22743
                )
            )
            itemBinding.collectWithinTitle.visibility = View.GONE
            itemBinding.collectTimer.visibility = View.GONE
            itemBinding.outOfTime.visibility = View.VISIBLE
            itemBinding.inactiveOverlay.visibility = View.VISIBLE
            setFlashVisible(true)
        } else {
            // The space stays GONE in both states.
            itemBinding.space.visibility = View.GONE
            itemBinding.container.setBackgroundColor(
                ColorResolver.getColor(
                    itemBinding.root.context,
                    R.color.color_393F48
                )
            )
            itemBinding.timeText.setTextColor(
                ColorResolver.getColor(
                    itemBinding.root.context,
                    R.color.color_393F48
                )
            )
            itemBinding.collectWithinTitle.visibility = View.VISIBLE
            itemBinding.collectTimer.visibility = View.VISIBLE
            itemBinding.outOfTime.visibility = View.GONE
            itemBinding.inactiveOverlay.visibility = View.GONE
            setFlashVisible(false)
        }
    }

    /**
     * Both disabled icons in the info section always share one visibility.
     */
    fun setFlashVisible(isFlashVisible: Boolean) {
        itemBinding.infoSection.ivFlashDisabled.isVisible = isFlashVisible
        itemBinding.infoSection.ivSeltaRiaRimDisabled.isVisible = isFlashVisible
    }

    /** The row's heart was tapped: the change goes to the list's callback. */
    fun onFavoriteClick(item: BasicItem) = itemChangedCallback.onFavoriteRemoved(item)

    /** The row was tapped: the list's callback opens the item. */
    fun onItemClick(item: BasicItem) = itemChangedCallback.onItemClick(item)
}
