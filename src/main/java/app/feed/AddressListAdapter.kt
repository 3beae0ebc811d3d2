package app.feed

import app.list.PagingFavoritesAdapter
import adapters.PagingFavoritesViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.FavoriteItemBaseBinding
import app.ui.binding.ProductItemBaseBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import app.favorites.FavoriteItemListener
import app.favorites.FavoriteItemWrapper
import app.util.DiscountLabelMapper
import app.util.PriceFormatter

/**
 * Shows product items and flash-sale items; a flash-sale row runs its countdown only while attached.
 */
class AddressListAdapter(val itemChangedCallback: FavoriteItemListener, listData: ArrayList<Any>?) :
    PagingFavoritesAdapter(itemChangedCallback, listData) {

    val items: List<FavoriteItemWrapper>? get() = rows?.filterIsInstance<FavoriteItemWrapper>()
    var discountLabelMapper: DiscountLabelMapper? = null
    val scope = CoroutineScope(Dispatchers.Main)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PagingFavoritesViewHolder {
        return when (viewType) {
            productViewType -> {
                // Inflated with its parent, like the flash-sale row, so the parent's layout
                // params are applied here.
                val binding = ProductItemBaseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ProductViewHolder(binding, itemChangedCallback, discountLabelMapper)
            }

            flashSaleViewType -> {
                val binding = FavoriteItemBaseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                FlashSaleViewHolder(this, binding, itemChangedCallback)
            }

            else -> error("view not set")
        }
    }

    /**
     * Cancelling any still-active job before starting a new one keeps a re-attached row from
     * running two countdowns at once.
     */
    override fun onViewAttachedToWindow(holder: PagingFavoritesViewHolder) {
        super.onViewAttachedToWindow(holder)
        (holder as? FlashSaleViewHolder)?.apply {
            countdownJob?.apply {
                if (isActive) cancel()
            }
            // The time left counts from the sale's end, so time spent off screen is not shown
            // again. A countdown of zero or less starts no job, so an expired sale row stays idle
            // after re-attach.
            countdownMillis = countdownEnd - System.currentTimeMillis()
            if (countdownMillis > 0) {
                // The job runs in the adapter's main-thread scope, so its callbacks can touch the
                // row's views.
                countdownJob = PriceFormatter.startTimer(adapter.scope,
                    countdownMillis,
                    onTick = { updateCountdown() },
                    onFinish = { onCountdownFinished() },
                    flags = 2
                )
            }
        }
    }

    /**
     * Detaching cancels the countdown, so an off-screen row does no updates until it is attached
     * again.
     */
    override fun onViewDetachedFromWindow(holder: PagingFavoritesViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as? FlashSaleViewHolder)?.apply {
            countdownJob?.apply {
                if (isActive) cancel()
            }
        }
    }
}
