/*
 * RecyclerView adapter that binds each SeltaRiaItem to a stamp card. Binding first decides whether
 * the pickup window is over and lets the view holder draw the timer or the expired state, then
 * fills in the text, images and favorite icon. Card clicks reach itemClickListener through the
 * view holder, and heart clicks reach secondaryClickListener. Callers change items directly and
 * must notify the adapter themselves.
 */
package app.seltaria

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.StampCardBinding
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import v1.EventListener
import app.util.PriceFormatter
import helpers.toEpochMillis
import app.text.applyTextStyle
import util.isNullOrEmptyUrl
import app.scroll.loadImage
import app.scroll.loadRestImageWithFallback
import app.scroll.setOnClickHandler

class SeltaRiaAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  var itemClickListener: EventListener? = null
  var secondaryClickListener: EventListener? = null
  val items = ArrayList<SeltaRiaItem>()

  override fun getItemCount(): Int = items.size

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val d = (holder as SeltaRiaViewHolder)
    val item = items[position]
    val collectEndMillis = (item.pickupInterval.intervalEnd?.toEpochMillis())
    val now = System.currentTimeMillis()
    // A card is expired when there is no end time, less than a second remains, or nothing is
    // available. For example, 800 ms left counts as expired, and so does an end time hours away
    // with zero items.
    val isExpired = (collectEndMillis == null || (collectEndMillis - now) < 1000 || (item.itemsAvailable < 1))
    // This value is negative for a past end time, but it only drives the countdown when the card
    // is not expired.
    val remaining = (collectEndMillis?.let { it - now })
    SeltaRiaViewHolder.bindCollectTimer(d, d.adapter, item, isExpired, remaining)
    val b = d.binding
    (b.space).setVisibility(View.GONE)
    val card = (b.cardView)
    val params = (card.getLayoutParams())
    params.width = ViewGroup.LayoutParams.MATCH_PARENT
    (b.collectWithinTitle).applyTextStyle(R.style.H2_Bold)
    (b.collectTimer).applyTextStyle(R.style.H2_Bold)
    (b.outOfTime).applyTextStyle(R.style.H2_Bold)
    val tv3 = b.titleView
    tv3.applyTextStyle(R.style.H3_Bold)
    val tv5 = (b.stampView2)
    tv5.applyTextStyle(R.style.Button4_Bold)
    // An empty cover URL sets a transparent image, so a reused card does not keep the previous
    // item's picture.
    if (isNullOrEmptyUrl(item.information.coverPicture.currentUrl)) {
      (b.storeCoverImage).setImageResource(android.R.color.transparent)
    } else {
      loadRestImageWithFallback(item.information.coverPicture.currentUrl, b.storeCoverImage)
    }
    if (isNullOrEmptyUrl(item.store.logoPicture.currentUrl)) {
      b.infoBinding.ivStoreLogo.setImageResource(android.R.color.transparent)
    } else {
      loadImage(item.store.logoPicture.currentUrl, b.infoBinding.ivStoreLogo)
    }
    var txt = (b.countView as TextView)
    txt.setText(item.store.storeNameAndBranch)
    txt = tv3
    txt.setText(item.information.name)
    txt = (b.headerView as TextView)
    txt.setText(PriceFormatter.formatDistance(item.distance))
    val previous = (b.stampView2)
    previous.setText(PriceFormatter.formatPrice(item.information.displayPrice, 1))
    (b.favIcon).setData(item.favorite, false, false)
    (b.favIcon).setOnClickHandler { listener ->
      (d.adapter).secondaryClickListener?.onEvent(item)
    }
    // The item keeps this callback, so later changes to its favorite state update this card's
    // heart.
    item.setOnFavoriteChangedListener(FavoriteChangedCallback(0, b))
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    val b = StampCardBinding.inflate(inflater, parent)
    return SeltaRiaViewHolder(this, b)
  }

  /**
   * Cancels a running countdown so it stops writing into a row that is reused for another item.
   */
  override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
    val vh = (holder as SeltaRiaViewHolder)
    vh.pendingJob?.let { job ->
      if (job.isActive) {
        job.cancel()
        vh.pendingJob = null
      }
    }
    super.onViewRecycled(holder)
  }
}
