/*
 * Binds a flash-sale item card from a SeltaRiaItem. It computes how long remains until the pickup
 * interval ends, restyles and fills the card, and hands favourite and card clicks to an
 * ItemStateBinder. The remaining time and the stock together decide whether the binder marks the
 * card inactive. countdownMillis and countdownEnd stay on the holder after bind, where other code
 * can read them.
 */
package app.feed

import android.view.View
import android.view.ViewGroup
import app.favorites.FavoriteItemListener
import app.favorites.FavoriteItemWrapper
import app.favorites.FlashSaleItemBaseViewHolder
import app.favorites.ItemStateBinder
import app.ui.binding.FavoriteItemBaseBinding
import app.text.applyTextStyle
import app.util.DateFormatter
import app.util.PriceFormatter
import app.util.isEmptyUrl
import app.util.loadCoverImage
import app.util.loadStoreLogo
import app.scroll.setOnClickHandler
import app.scroll.setRightMargin
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import kotlinx.coroutines.Job

class FlashSaleViewHolder(
    val adapter: AddressListAdapter,
    private val itemBinding: FavoriteItemBaseBinding,
    itemChangedCallback: FavoriteItemListener
) : FlashSaleItemBaseViewHolder(
    itemBinding,
    itemChangedCallback
) {
    var countdownJob: Job? = null
    var countdownMillis = 0L

    /** When the pickup interval ends, on the clock of [System.currentTimeMillis]. */
    var countdownEnd = 0L

    /**
     * One binder is created per holder and reused on every bind, sharing the same binding and
     * callback.
     */
    private val binder = ItemStateBinder(itemBinding, itemChangedCallback)

    override fun bind(item: FavoriteItemWrapper?) {
        // A null wrapper leaves the card untouched. A wrapper must hold a SeltaRiaItem or null,
        // since any other item type makes the cast throw.
        item?.let {
            (it.item as SeltaRiaItem?)?.let { seltaRiaItem ->
                val endDate = seltaRiaItem.pickupInterval.intervalEnd
                // The time left is measured at bind time; an attach measures it again from the end.
                countdownMillis =
                    if (endDate != null) DateFormatter.parseToMillis(endDate) - System.currentTimeMillis() else 0L
                // Example: with an end 90 s ahead, countdownMillis is 90000 and countdownEnd lands
                // back on that end time. With no end date, the time left is zero and countdownEnd
                // equals now.
                countdownEnd = System.currentTimeMillis() + countdownMillis
                itemBinding.space.visibility = View.GONE
                val side = itemBinding.clContainer

                // Margins are raw pixel values, so 40 is not scaled by screen density.
                val cardParams = side.layoutParams as ViewGroup.MarginLayoutParams
                cardParams.leftMargin = 40
                side.setRightMargin(40)
                itemBinding.titleText.applyTextStyle(R.style.FlashSaleDeatilsTitle)
                itemBinding.priceText.applyTextStyle(R.style.FlashSaleDeatilsTitle)
                itemBinding.ratingText.applyTextStyle(R.style.FlashSaleDeatilsTitle)
                val nameText = itemBinding.nameText
                nameText.applyTextStyle(R.style.FlashSaleDeatils)
                val timeText = itemBinding.timeText
                timeText.applyTextStyle(R.style.FlashSaleBranchDetails)

                val storeCoverImage = itemBinding.storeCoverImage
                // An empty cover URL sets the image to transparent, so a recycled card shows no
                // earlier picture.
                if (isEmptyUrl(seltaRiaItem.information.coverPicture.currentUrl)) {
                    storeCoverImage.setImageResource(android.R.color.transparent)
                } else {
                    loadCoverImage(seltaRiaItem.information.coverPicture.currentUrl, storeCoverImage)
                }

                val storeLogo = itemBinding.imageOne
                if (isEmptyUrl(seltaRiaItem.store.logoPicture.currentUrl)) {
                    storeLogo.ivStoreLogo.setImageResource(android.R.color.transparent)
                } else {
                    loadStoreLogo(seltaRiaItem.store.logoPicture.currentUrl, storeLogo.ivStoreLogo)
                }

                itemBinding.badgeText.text = seltaRiaItem.store.storeNameAndBranch
                nameText.text = seltaRiaItem.information.name
                val distance =
                    PriceFormatter.formatDistance(
                        seltaRiaItem.distance
                    )
                itemBinding.distanceText.text = distance
                val price =
                    PriceFormatter.formatPrice(
                        seltaRiaItem.information.displayPrice, 1
                    )
                // The formatted price is written into the time text view.
                timeText.text = price

                itemBinding.favIcon.setFavorite(
                    seltaRiaItem.favorite,
                    false,
                    false
                )

                itemBinding.favIcon.setOnClickHandler {
                    binder.onFavoriteClick(seltaRiaItem)
                }
                side.setOnClickListener {
                    binder.onItemClick(seltaRiaItem)
                }

                // The card is inactive when under one second remains, which includes a past or
                // missing end date, or when no items are left. For example, 500 ms left with 3
                // items still gives an inactive card.
                val isInActive =
                    countdownMillis < 1000L || seltaRiaItem.itemsAvailable < 1

                binder.setInactive(isInActive)
            }
        }
    }
}
