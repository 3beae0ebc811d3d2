/*
 * Caches the child views of one card row, looked up once when the holder is built, so binding code
 * can reach them without searching the tree again. Some fields are resolved with findViewById and
 * some with requireViewById, and the declared type of each property follows the id it reads. The
 * holder also carries a main-thread coroutine scope and a job slot, so binding code can run work
 * that belongs to this row.
 */
package app.itemlist

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.customview.FavoriteIconView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class CardItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val view: View = itemView
    val title: TextView = itemView.findViewById(R.id.itemName)
    val subtitle: TextView = itemView.findViewById(R.id.itemName)

    val price: TextView = itemView.findViewById(R.id.tv_card_price)
    val divider: View = itemView.findViewById(R.id.divider_end)
    val distance: TextView = itemView.findViewById(R.id.tv_distance)


    val icon: ImageView = itemView.findViewById(R.id.iv_icon)

    val infoLayout: LinearLayout = itemView.findViewById(R.id.ll_content)

    val ratingText: ImageView = itemView.findViewById(R.id.imgCompanyLogo)


    val reviewCount: LinearLayout = itemView.findViewById(R.id.llReviewImages)
    val pickupText: TextView = itemView.findViewById(R.id.tvCountDown)
    val tagLayout: TextView = itemView.findViewById(R.id.tv_interval)
    val arrowIcon: TextView = itemView.findViewById(R.id.pickupTextGroup)
    val logoImage: ImageView = itemView.findViewById(R.id.recyclerReviewImages)
    val favoriteIcon: FavoriteIconView = itemView.findViewById(R.id.ivStar)
    val cardView: ImageView = itemView.findViewById(R.id.ivBanner)
    val card: CardView = itemView.findViewById(R.id.card_view)
    val favoriteButton: FavoriteIconView = itemView.findViewById(R.id.iv_favorite)
    /**
     * requireViewById throws if the id is not found in this row, so a missing view fails when the
     * holder is constructed rather than later during binding.
     */
    val image: ImageView = itemView.requireViewById(R.id.img_cover)
    val storeName: TextView = itemView.requireViewById(R.id.tv_store_name)
    val soldOutLabel: TextView = itemView.requireViewById(R.id.tv_sold_out)
    /**
     * A separate scope is created for each holder on Dispatchers.Main, so coroutines launched in
     * it can touch these views directly. Nothing in this class cancels the scope.
     */
    val scope = CoroutineScope(Dispatchers.Main)
    /**
     * This class never assigns or clears the job; whoever launches into the scope decides what is
     * stored here.
     */
    var pendingJob: Job? = null
}
