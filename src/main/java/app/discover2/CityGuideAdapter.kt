/*
 * Shows city guides as cards, each with a picture and a city name, that report clicks through
 * onGuideClicked. onCreateViewHolder inflates the card and checks that both child views exist
 * before wrapping them in a binding. onBindViewHolder fills the card, then sets its width. The
 * width comes from a search that fits a whole number of cards into a scaled screen width. The
 * result is kept in the companion and reused until the orientation changes.
 */
package app.discover2

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Point
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.color.ViewFinder
import app.util.ContextUtils
import app.scroll.loadRestImageWithFallback
import app.scroll.scaleByDensity
import app.ui.binding.ButtonRowBinding
import com.app.tgtg.model.remote.item.CityGuide

class CityGuideAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var guides: List<CityGuide> = listOf()

    var onGuideClicked: (CityGuide) -> Unit = {}
    override fun getItemCount() = guides.size


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131558578, parent, false)
        val cardView = view as CardView
        // missingId moves to the text view's id only after the image is found, so the exception
        // names whichever lookup failed first.
        var missingId = 2131362852
        val cityImage = ViewFinder.findView(view, 2131362852) as AppCompatImageView?
        if (cityImage != null) {
            missingId = 2131363830
            val cityText = ViewFinder.findView(view, 2131363830) as AppCompatTextView?
            if (cityText != null) {
                val b = ButtonRowBinding(cardView, cardView, cityImage, cityText, 2)
                return CityGuideViewHolder(this, b)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val g = guides[position]
        val binding = (holder as CityGuideViewHolder).binding
        (binding.messageText as AppCompatTextView).text = g.city
        // The card root gets the click listener, so the whole card is clickable and reports the
        // guide it is bound to.
        loadRestImageWithFallback(g.pictureUrl, binding.listView as AppCompatImageView)
        (binding.closeButton as CardView).setOnClickListener {
            holder.adapter.onGuideClicked(g)
        }
        // The cast assumes the item view's context leads to an Activity, because the window
        // manager and configuration are read from it.
        val activity = ContextUtils.findActivity(holder.itemView.context) as Activity
        val itemView = holder.itemView
        // itemWidth lives in the companion, so the computed width is reused by every adapter
        // instance until the orientation changes; density changes do not recompute it.
        var width = itemWidth
        val orientation = activity.resources.configuration.orientation
        if (width == -1 || itemWidthOrientation != orientation) {
            // Start every candidate (2 to 6 cards) at 250dp and nudge each by one pixel
            // until one candidate times its card count is within 5px of the scaled screen width
            val widths = IntArray(5)
            val startWidth = 250.scaleByDensity()
            widths[0] = startWidth
            widths[1] = startWidth
            widths[2] = startWidth
            widths[3] = startWidth
            widths[4] = startWidth
            val point = Point()
            activity.windowManager.defaultDisplay.getSize(point)
            val densityDpi = activity.resources.displayMetrics.densityDpi
            // The screen width is scaled by a factor chosen from the density: up to 360 dpi gives
            // 1.25, below 420 gives 1.35, and 420 or more gives 1.4. A 1080px-wide screen at 420
            // dpi therefore gives a target of 1512.
            val factor = if (densityDpi <= 360) {
                1.25
            } else if (densityDpi < 420) {
                1.35
            } else {
                1.4
            }
            val target = point.x * factor
            // Each pass checks the counts in order from 2 to 6 and moves each candidate by one
            // pixel. The count whose total comes within range in the fewest steps wins, and a tie
            // goes to the smaller count. With a target of 1512 and a start of 656, count 2 reaches
            // 754 (total 1508) after 98 passes, before any other count, so the width is 754.
            search@ while (true) {
                for (count in 2 until 7) {
                    val index = count - 2
                    val total = widths[index].toDouble() * count
                    if (Math.abs(total - target) < 5.0) {
                        width = widths[index]
                        itemWidth = width
                        itemWidthOrientation = orientation
                        break@search
                    }
                    if (total < target) {
                        widths[index]++
                    } else {
                        widths[index]--
                    }
                }
            }
        }
        // The width goes on the existing layout params, which inflating with the parent gave to
        // the item view.
        val params = itemView.layoutParams
        params.width = width
        itemView.layoutParams = params
    }

    companion object {
        // Card width shared by all instances, -1 until computed
        @JvmField
        var itemWidth = -1
        /**
         * The orientation the cached width was computed for; a different orientation forces a new
         * search.
         */
        private var itemWidthOrientation = Configuration.ORIENTATION_UNDEFINED
    }
}
