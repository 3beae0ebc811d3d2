/*
 * Holds direct references to the views of one item row, resolved once with findViewById when the
 * holder is created. ItemAdapterDelegate creates it and uses every field when binding a non-null
 * item. It keeps no state beyond these references, so what the row shows comes from the latest
 * bind.
 */
package app.itemlist

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.customview.FavoriteIconView
import com.app.tgtg.customview.TagContainerView

class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val view: View = itemView
    val storeName: TextView = itemView.findViewById(R.id.tv_store_name)
    val pickupTime: TextView = itemView.findViewById(R.id.tv_pickup_time)
    val price: TextView = itemView.findViewById(R.id.tv_price)
    val originalPrice: TextView = itemView.findViewById(R.id.tv_original_price)
    /**
     * A FavoriteIconView whose favorite state, visibility and click handler are all set by the
     * delegate on each bind.
     */
    val favoriteIcon: FavoriteIconView = itemView.findViewById(R.id.iv_video_like)
    val dynamicPriceIcon: AppCompatImageView = itemView.findViewById(R.id.iv_dynamic_price_icon)
    val ratingIcon: ImageView = itemView.findViewById(R.id.iv_rating_icon)
    val ratingText: TextView = itemView.findViewById(R.id.tv_rating)
    /**
     * These two views sit around the rating. The delegate shows them only when a rating exists and
     * the distance is nonzero, and hides both for charity items.
     */
    val ratingDividerStart: View = itemView.findViewById(R.id.divider_start)
    val ratingDividerEnd: View = itemView.findViewById(R.id.divider_end)

    val pickupInterval: TextView = itemView.findViewById(R.id.tv_pickup_interval)
    val distance: TextView = itemView.findViewById(R.id.tv_distance)
    val coverImage: ImageView = itemView.findViewById(R.id.img_cover)
    val contentLayout: LinearLayout = itemView.findViewById(R.id.ll_content)
    val logoImage: ImageView = itemView.findViewById(R.id.img_logo)
    /**
     * Receives the item's tags through its tags property, or an empty list when the item has none.
     */
    val tagContainer: TagContainerView = itemView.findViewById(R.id.tag_container)
    val dynamicPriceText: TextView = itemView.findViewById(R.id.tv_dynamic_price_text)
}
