/*
 * Lists rows where each row is a group of items from one store. A group with one item shows its
 * pickup time, tags and name, while a larger group shows a generic deals title. A row whose single
 * item is a SeltaRiaItem also runs a countdown in the holder's scope, which is cancelled before a
 * rebind and on recycling. Clicks go through the holder, which reports the group's first item.
 */
package app.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemRowBinding
import app.util.DateFormatter
import app.util.PriceFormatter
import app.scroll.clearImage
import app.scroll.getItemName
import app.util.loadImageWithPlaceholder
import app.util.loadStoreLogo
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import com.app.tgtg.model.remote.item.response.ItemState

class ItemGroupAdapter : RecyclerView.Adapter<ItemGroupViewHolder>() {
    /**
     * Callers fill this list directly. Every group must be non-empty and begin with a BasicItem,
     * since binding reads and casts group[0].
     */
    val groups by lazy { ArrayList<List<Any>>() }
    var onSingleItemClick: ((Any) -> Unit)? = null
    var onGroupClick: ((Any) -> Unit)? = null
    override fun getItemCount(): Int {
        return groups.size
    }

    override fun onBindViewHolder(holder: ItemGroupViewHolder, position: Int) {
        val group = groups[position]
        holder.items = group

        // Clearing first keeps a recycled row from showing the previous row's logo while the new
        // one loads.
        holder.binding.logo.clearImage()

        // A SeltaRiaItem shows its logo in the store-logo layout and hides the plain logo view,
        // which keeps its space as INVISIBLE. Other items use the plain logo with a placeholder.
        if (group[0] is SeltaRiaItem) {
            holder.binding.logo.visibility = View.INVISIBLE
            holder.binding.storeLogoLayout.root.visibility = View.VISIBLE

            val itemLogo = (group[0] as BasicItem).logoPicture.currentUrl
            loadStoreLogo(itemLogo, holder.binding.storeLogoLayout.ivStoreLogo)
        } else {
            holder.binding.logo.visibility = View.VISIBLE
            holder.binding.storeLogoLayout.root.visibility = View.GONE

            val itemLogo = (group[0] as BasicItem).logoPicture.currentUrl
            loadImageWithPlaceholder(itemLogo, holder.binding.logo, R.drawable.store_logo_placeholder)
        }

        holder.binding.storeName.text =
            (group[0] as BasicItem).store.storeNameAndBranch
        if (group.size > 1) {
            holder.binding.itemInfo.visibility = View.GONE
            holder.binding.cvTags.visibility = View.GONE
            holder.binding.subtitleText.text =
                holder.itemView.context.getString(R.string.text_deals_group_title)
            holder.binding.subtitleText.visibility = View.VISIBLE
        } else {
            val basicItem = group[0] as BasicItem
            holder.binding.itemInfo.visibility = View.VISIBLE

            val pickupText = DateFormatter.formatPickupInterval(
                holder.itemView.context,
                basicItem.pickupInterval,
                basicItem.itemState, false
            )
            // The pickup colour is used only when both ends of the interval are known; otherwise
            // the secondary text colour applies.
            if (basicItem.pickupInterval.intervalStart != null && basicItem.pickupInterval.intervalEnd != null) {
                holder.binding.itemInfo.setTextColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.pickup_time_text_color
                    )
                )
            } else {
                holder.binding.itemInfo.setTextColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.secondTextColorLight
                    )
                )
            }
            holder.binding.itemInfo.text = pickupText

            val basicItems = group[0] as BasicItem
            if (basicItems.itemState == ItemState.AVAILABLE || basicItems.itemState == ItemState.FEW_LEFT) {
                // Only the X_ITEMS_LEFT tag is shown, and only for available or few-left items.
                // The tag row is hidden when itemTags is null or has no such tag: a null list
                // makes none() yield null, which is not false and so selects GONE.
                holder.binding.cvTags.tags = (
                    basicItems.itemTags?.filter { t -> t.id == "X_ITEMS_LEFT" }
                        ?: emptyList()
                )
                holder.binding.cvTags.visibility =
                    if (basicItems.itemTags?.none { t -> t.id == "X_ITEMS_LEFT" } != false) View.GONE else View.VISIBLE
            } else {
                holder.binding.cvTags.visibility = View.GONE
            }
            holder.binding.subtitleText.text =
                holder.itemView.context.getItemName(group[0] as BasicItem)
            holder.binding.subtitleText.visibility = View.VISIBLE
        }
        holder.itemView.setOnClickListener(holder)

        // Only a lone SeltaRiaItem gets the countdown. Its status text starts as the ended string,
        // and timeToCollectInfo takes the place of its pickup line.
        if (group[0] is SeltaRiaItem && group.size <= 1) {
            holder.binding.itemInfo.visibility = View.GONE
            holder.binding.timeToCollectInfo.visibility = if (group.size <= 1) View.VISIBLE else View.GONE

            holder.binding.statusText.setText(R.string.ended)
            val endStr =
                (group[0] as BasicItem).pickupInterval.intervalEnd
            val endTs = endStr?.let { DateFormatter.parseToMillis(it) }
            val now = System.currentTimeMillis()
            if (endTs != null) {
                val diffMs = endTs - now
                // A reused holder may still be running the job from its last row, so that job is
                // cancelled before a new one starts.
                if (holder.countdownJob != null && holder.countdownJob!!.isActive) {
                    holder.countdownJob?.cancel()
                    holder.countdownJob = null
                }
                // Counts down until the pickup interval ends
                holder.countdownJob = PriceFormatter.startCountdown(
                    holder.scope, diffMs, null, {
                        // Whenever startCountdown calls this lambda, the countdown view is hidden.
                        holder.binding.timeToCollectInfo.visibility = View.GONE
                    }, 6
                )
            }
        } else {
            // These resets undo the SeltaRiaItem branch for holders reused by other rows.
            holder.binding.itemInfo.visibility = if (group.size > 1) View.GONE else View.VISIBLE
            holder.binding.timeToCollectInfo.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemGroupViewHolder {
        val binding = ItemRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemGroupViewHolder(this, binding)
    }

    override fun onViewRecycled(holder: ItemGroupViewHolder) {
        // Cancelling here stops a running countdown from writing into the view after the holder
        // leaves the screen or is rebound.
        if (holder.countdownJob != null && holder.countdownJob!!.isActive) {
            holder.countdownJob?.cancel()
            holder.countdownJob = null
        }
        super.onViewRecycled(holder)
    }
}
