/*
 * Binds each NpsItem in the list to a card that has three views: a row of eleven rating buttons, a
 * feedback text box and a thank-you view. Binding attaches click listeners that capture the item
 * and its adapter position. It then shows whichever view the item's viewState records, so a
 * recycled holder matches the item it now holds. The listener passed to the constructor becomes
 * each holder's callback and also receives close clicks.
 */
package app.nps.rating

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.info.TouchBlocker
import app.scroll.setOnClickHandler
import app.ui.binding.AbstractHeaderBinding
import app.ui.dispatch.StringFormatter
import com.app.tgtg.R
import F.CloseClickHandler

class NpsRatingAdapter(
    private val npsRatingViewCallback: NpsSelectionListener,
    private val itemList: ArrayList<NpsItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = itemList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return NpsViewHolder(
            AbstractHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            itemList
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as NpsViewHolder
        val item = itemList[position]
        val listenerRef = npsRatingViewCallback

        // The callback is set only once per holder; since the adapter has one listener, every
        // holder ends up with the same one.
        if (viewHolder.callback == null) {
            viewHolder.callback = listenerRef
        }

        val displayName = item.showItemName
        val b = viewHolder.baseBinding

        // A hidden title stays INVISIBLE rather than GONE, so it keeps its space and the card
        // keeps the same height.
        if (displayName) {
            b.titleText.text = item.itemName
            b.titleText.visibility = View.VISIBLE
        } else {
            // The title is hidden when the item name is not shown; the other branch makes it
            // visible again for recycled holders.
            b.titleText.visibility = View.INVISIBLE
        }

        // The close handler captures the position at bind time, so it reports that position even
        // if rows shift later.
        b.ivClose.setOnClickHandler(
            CloseClickHandler(listenerRef, position, 5)
        )

        val ratingPrompt =
            b.root.context.getString(R.string.nps_rate_your_experience_item_with_name)
        StringFormatter.format(arrayOf<Any?>(item.itemName), 1, ratingPrompt, "format(...)", b.itemView.ratingPrompt)

        val rateButtonsArray = arrayOf<TextView>(
            b.itemView.buttonRate0,
            b.itemView.buttonRate1,
            b.itemView.buttonRate2,
            b.itemView.buttonRate3,
            b.itemView.buttonRate4,
            b.itemView.buttonRate5,
            b.itemView.buttonRate6,
            b.itemView.buttonRate7,
            b.itemView.buttonRate8,
            b.itemView.buttonRate9,
            b.itemView.buttonRate10
        )
        // Stored on the holder so RatingButtonClick can unstyle the previously chosen button by
        // using the old rating as an index.
        viewHolder.rateButtons = rateButtonsArray

        // The index equals the score. For example, button 7 gives score 7 and is highlighted only
        // when item.rating is 7; a null rating leaves all eleven buttons unselected.
        for (index in 0..10) {
            val button = rateButtonsArray[index]

            if (item.rating == null || item.rating != index) {
                NpsViewHolder.styleRateButton(button, false)
            } else {
                NpsViewHolder.styleRateButton(button, true)
            }

            // Each bind replaces the listeners, so a recycled holder never keeps those of its
            // previous item.
            button.setOnClickListener(
                RatingButtonClick(
                    holder = viewHolder,
                    item = item,
                    score = index,
                    textView = button,
                    position = position
                )
            )
        }

        val header = b.headerView
        (header.listView as EditText).setOnTouchListener(TouchBlocker(1))

        // The left image goes back from feedback to rating (action 0). The header's close button
        // submits the feedback (action 1).
        b.leftImage.setOnClickListener(
            FeedbackActionClick(viewHolder, item, position)
        )

        (header.closeButton as TextView).setOnClickListener(
            FeedbackActionClick(item, viewHolder, position)
        )

        // Ordinals 0, 1 and 2 map to the rating, feedback and thank-you views; any other ordinal
        // leaves the views as the previous bind set them.
        when (item.viewState.ordinal) {
            0 -> {
                viewHolder.showRatingState(item)
            }
            1 -> {
                viewHolder.showFeedbackState(item)
            }
            2 -> {
                viewHolder.showThankYouState(item, position)
            }
        }
    }
}
