/*
 * Handles the two buttons of the feedback view. Both hide the keyboard and then slide the card to
 * another view through the holder's animateStateChange.
 */
package app.nps.rating

import android.view.View
import android.widget.EditText

// action 0: back from feedback to rating, action 1: submit feedback and show thank-you
class FeedbackActionClick : View.OnClickListener {
    private val action: Int
    private val item: NpsItem
    private val holder: NpsViewHolder
    private val position: Int

    /**
     * Only the argument order tells the constructors apart, so swapping holder and item at a call
     * site switches the action.
     */
    constructor(holder: NpsViewHolder, item: NpsItem, position: Int) {
        this.action = 0
        this.item = item
        this.holder = holder
        this.position = position
    }

    constructor(item: NpsItem, holder: NpsViewHolder, position: Int) {
        this.action = 1
        this.item = item
        this.holder = holder
        this.position = position
    }

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                // Re-enables rating taps, which RatingButtonClick turns off when a score is
                // picked.
                holder.inputEnabled = true
                // The callback hears of the change here, before the slide, and again when
                // animateStateChange records the rating state.
                if (holder.callback != null) {
                    holder.callback!!.onItemStateChanged(item, position)
                }
                holder.hideKeyboard()
                holder.animateStateChange(
                    holder.baseBinding.headerView.root,
                    holder.baseBinding.itemView.root,
                    item, false, NpsViewState.ViewStateRating, position
                )
            }

            else -> {
                // The typed text is kept on the item, so showFeedbackState can restore it when the
                // holder is bound again.
                item.feedback = (holder.baseBinding.headerView.listView as EditText).text.toString()
                holder.hideKeyboard()
                holder.animateStateChange(
                    holder.baseBinding.headerView.root,
                    holder.baseBinding.rowView.root,
                    item, true, NpsViewState.ViewStateThankYou, position
                )
            }
        }
    }
}
