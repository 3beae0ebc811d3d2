/*
 * Binds one favorite item to a card in a RecyclerView list and keeps the card's sold-out look in
 * step with the item's pickup window. bindViewHolder decides whether the item is sold out from the
 * pickup end time and the stock, then calls applyFavoriteState. applyFavoriteState restyles the
 * card and, for an available item, starts a countdown whose end action is ActionDispatcher kind 0,
 * which calls applyFavoriteState again as sold out. The holder's pendingJob is the shared state: a
 * running countdown is cancelled before a new one starts, and again when the view is recycled.
 */
package app.itemlist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.shared.ClickAction
import app.color.ColorResolver
import app.util.DateFormatter
import app.favorites.ChangeFavoriteLambda
import app.items.ItemUtils
import app.util.ItemAdapterBase
import app.scroll.AppUtils
import app.viewutils.ViewUtils
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.BasicItem

/**
 * With a null item, the card gets only what the base class binds.
 */
class FavoriteItemAdapter(
    val item: BasicItem?,
    changeFavorite: ChangeFavoriteLambda,
) : ItemAdapterBase() {

    val changeFavorite: Function1<*, *> = changeFavorite

    override fun getLayoutRes(): Int = 2131558584

    override fun getType(): Int = R.id.favoritelist_item_layout

    override fun createViewHolder(view: View): RecyclerView.ViewHolder =
        CardItemViewHolder(view)

    /**
     * Stops the countdown so it cannot restyle a holder that is about to show another item. It
     * also swaps the item's favorite listener, bound in bindViewHolder, for an empty one.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val cardHolder = holder as CardItemViewHolder
        val job = cardHolder.pendingJob
        if (job != null && job.isActive) {
            job.cancel(null)
            cardHolder.pendingJob = null
        }
        item?.setOnFavoriteChangedListener { }
    }

    override fun bindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        val cardHolder = viewHolder as CardItemViewHolder
        super.bindViewHolder(cardHolder, payloads)
        val basicItem = item ?: return
        val expiryTimestamp = basicItem.pickupInterval.intervalEnd
            ?.let { DateFormatter.parseMillis(it) }
        val now = System.currentTimeMillis()
        // The item counts as sold out when the end time is missing, less than 1000 ms away or
        // already past, or when no items are left. For example, an end 5000 ms ahead with 3 items
        // left is available and gets a 5000 ms countdown, while one 800 ms ahead is already sold
        // out.
        val isSoldOut =
            expiryTimestamp == null ||
            (expiryTimestamp - now) < 1000 ||
            basicItem.itemsAvailable < 1

        // remainingTime is used only on the available branch, so it is ignored for a sold-out
        // card.
        applyFavoriteState(
            cardHolder,
            isSoldOut,
            remainingTime = if (expiryTimestamp != null) expiryTimestamp - now else null,
        )
        cardHolder.divider.setVisibility(View.GONE)
        cardHolder.cardView.getLayoutParams().width = -1
        ViewUtils.applyTextAppearance(cardHolder.ratingText, 2132083143)
        ViewUtils.applyTextAppearance(cardHolder.reviewCount, 2132083143)
        ViewUtils.applyTextAppearance(cardHolder.pickupText, 2132083143)
        ViewUtils.applyTextAppearance(cardHolder.title, 2132083137)
        ViewUtils.applyTextAppearance(cardHolder.price, 2132083413)

        val coverUrl = basicItem.information.coverPicture.currentUrl
        // A null or empty URL sets the image to transparent, so a recycled card does not keep the
        // previous item's picture.
        if (AppUtils.isNullOrEmpty(coverUrl)) {
            cardHolder.image.setImageResource(android.R.color.transparent)
        } else {
            AppUtils.loadImage(
                basicItem.information.coverPicture.currentUrl,
                cardHolder.image
            )
        }

        val logoUrl = basicItem.store.logoPicture.currentUrl
        if (AppUtils.isNullOrEmpty(logoUrl)) {
            cardHolder.logoImage.setImageResource(android.R.color.transparent)
        } else {
            AppUtils.loadLogo(
                basicItem.store.logoPicture.currentUrl,
                cardHolder.logoImage
            )
        }

        val storeName = basicItem.store.storeNameAndBranch
        cardHolder.storeName.text = storeName

        cardHolder.title.text = basicItem.information.name
        cardHolder.distance.text = ItemUtils.formatDistance(basicItem.distance)
        cardHolder.price.text = ItemUtils.formatPrice(
            basicItem.information.displayPrice,
            1
        )

        val isFavorite = basicItem.favorite
        cardHolder.favoriteIcon.setFavorite(isFavorite, false, false)
        // The icon click goes through ClickAction with this adapter, and the item's
        // favorite-changed listener is bound to this holder until onViewRecycled replaces it.
        AppUtils.onClick(cardHolder.favoriteIcon, ClickAction(this, 28))
        basicItem.setOnFavoriteChangedListener(ClickAction(cardHolder, 29))
    }

    companion object {
        @JvmStatic
        fun applyFavoriteState(
            holder: CardItemViewHolder,
            isSoldOut: Boolean,
            remainingTime: Long?,
        ) {
            val view = holder.itemView
            // Both branches set every toggled view explicitly, because a recycled holder may
            // arrive in either state.
            if (isSoldOut) {
                holder.divider.setVisibility(View.GONE)
                val soldOutBg = ColorResolver.getColor(view.getContext(), 2131100527)
                holder.infoLayout.setBackgroundColor(soldOutBg)
                val soldOutText = ColorResolver.getColor(view.getContext(), 2131100527)
                holder.price.setTextColor(soldOutText)
                holder.ratingText.visibility = View.GONE
                holder.reviewCount.visibility = View.GONE
                holder.pickupText.visibility = View.VISIBLE
                holder.tagLayout.visibility = View.VISIBLE
                holder.arrowIcon.visibility = View.VISIBLE
                holder.soldOutLabel.visibility = View.VISIBLE
            } else {
                holder.divider.setVisibility(View.GONE)
                val availableBg = ColorResolver.getColor(view.getContext(), 2131100545)
                holder.infoLayout.setBackgroundColor(availableBg)
                val availableText = ColorResolver.getColor(view.getContext(), 2131100545)
                holder.price.setTextColor(availableText)
                holder.ratingText.visibility = View.VISIBLE
                holder.reviewCount.visibility = View.VISIBLE
                holder.pickupText.visibility = View.GONE
                holder.tagLayout.visibility = View.GONE
                holder.arrowIcon.visibility = View.GONE
                holder.soldOutLabel.visibility = View.GONE
                // Neither the sold-out branch nor a null remainingTime touches pendingJob, so any
                // countdown already running is left as it is.
                if (remainingTime != null) {
                    val timeMs = remainingTime
                    val job = holder.pendingJob
                    // An active countdown is cancelled first so that at most one runs per holder.
                    // A finished job is simply overwritten.
                    if (job != null && job.isActive) {
                        holder.pendingJob?.cancel(null)
                        holder.pendingJob = null
                    }
                    // Switches the card to the sold-out state once the pickup window ends
                    holder.pendingJob = ItemUtils.startCountdown(
                        holder.scope,
                        timeMs,
                        ActionDispatcher(holder, 0),
                        CountdownLambda(holder, null),
                        2
                    )
                }
            }
        }
    }
}
