/*
 * Holds one rating card and switches it among its rating, feedback and thank-you views. The show
 * methods set the item's viewState and toggle visibility at once, which is what binding needs.
 * animateStateChange instead slides the current view out and the next one in, then records the new
 * state and notifies the callback. The click listeners share this holder's inputEnabled flag and
 * rateButtons array.
 */
package app.nps.rating

import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.SeltaRiaListCallbacks
import app.checkout.ui.StateChangeEndListener
import app.color.ColorResolver
import app.color.ThankYouHideRunnable
import app.ui.binding.AbstractHeaderBinding
import app.util.AnimationListener
import com.app.tgtg.R

class NpsViewHolder(
    val baseBinding: AbstractHeaderBinding,
    val itemList: List<NpsItem>
) : RecyclerView.ViewHolder(baseBinding.getRoot()) {

    var callback: NpsSelectionListener? = null
    /**
     * Filled by the adapter on each bind and indexed by score from 0 to 10; it is empty until the
     * first bind.
     */
    var rateButtons: Array<TextView> = arrayOf()
    /**
     * RatingButtonClick sets this to false while a score is applied, and FeedbackActionClick's
     * back action sets it to true again; while it is false, rating taps are ignored.
     */
    var inputEnabled: Boolean = true

    /**
     * Each show method writes viewState itself, so calling one on bind keeps the item and the
     * visible view in agreement.
     */
    fun showFeedbackState(item: NpsItem) {
        item.viewState = NpsViewState.ViewStateFeedback
        baseBinding.itemView.root.visibility = View.GONE
        baseBinding.headerView.root.visibility = View.VISIBLE
        baseBinding.rowView.root.visibility = View.GONE
        // The back arrow appears only in the feedback view. The text box is reset to the saved
        // feedback, or to empty text, so text left by another item in a recycled holder is
        // cleared.
        baseBinding.leftImage.visibility = View.VISIBLE
        (baseBinding.headerView.listView as EditText).setText(
            if (item.feedback != null) item.feedback else ""
        )
    }

    fun showRatingState(item: NpsItem) {
        item.viewState = NpsViewState.ViewStateRating
        baseBinding.itemView.root.visibility = View.VISIBLE
        baseBinding.headerView.root.visibility = View.GONE
        baseBinding.rowView.root.visibility = View.GONE
        baseBinding.leftImage.visibility = View.INVISIBLE
    }

    fun showThankYouState(item: NpsItem, position: Int) {
        item.viewState = NpsViewState.ViewStateThankYou
        baseBinding.itemView.root.visibility = View.GONE
        baseBinding.headerView.root.visibility = View.GONE
        baseBinding.rowView.root.visibility = View.VISIBLE
        baseBinding.leftImage.visibility = View.INVISIBLE
        // The runnable gets this holder and the position captured now, and runs on the main thread
        // 2000 ms later.
        Handler(Looper.getMainLooper()).postDelayed(
            ThankYouHideRunnable(this, position, 2),
            2000L
        )
    }

    fun hideKeyboard() {
        val inputMethodManager = baseBinding.root.context
            .getSystemService("input_method") as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(
            baseBinding.root.windowToken, 0
        )
    }

    /**
     * Example with a container 400 px wide. With fromRight true, slideDistance is 400: the old
     * view moves by -400, and the new view starts at +400 and ends at 0. With fromRight false,
     * slideDistance is -400: the new view starts at -400, and both views move by +400.
     */
    fun animateStateChange(
        oldView: View,
        newView: View,
        item: NpsItem,
        fromRight: Boolean,
        newState: NpsViewState,
        position: Int
    ) {
        val containerWidth = baseBinding.frameLayout.width.toFloat()
        val slideDistance = if (fromRight) containerWidth else -containerWidth

        // On a backward slide, the new view is placed off-screen on the left before the old view
        // starts moving; on a forward slide, it is placed after that start.
        if (!fromRight) {
            newView.translationX = slideDistance
        }

        val animationDuration = 300L

        // translationXBy is relative, so OldViewAnimationEnd shifts the hidden old view back by
        // the same distance to return it to its place.
        oldView.animate()
            .translationXBy(-slideDistance)
            .setDuration(animationDuration)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .setListener(
                AnimationListener(
                    null,
                    OldViewAnimationEnd(oldView, slideDistance),
                    13
                )
            )
            .start()

        if (fromRight) {
            newView.translationX = slideDistance
        }

        // The 100 ms start delay lets the old view lead, so the two slides end at about 300 ms and
        // 400 ms.
        newView.animate()
            .translationXBy(-slideDistance)
            .setStartDelay(100L)
            .setDuration(animationDuration)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .setListener(
                AnimationListener(
                    SeltaRiaListCallbacks(newView, 12),
                    StateChangeEndListener(newState, this, item, position, 1),
                    12
                )
            )
            .start()

        // The state and the callback are updated right away, before either animation ends.
        item.viewState = newState
        callback?.onItemStateChanged(item, position)
    }

    companion object {
        /**
         * A selected button gets black text on a brand-green fill; an unselected one gets
         * brand-green text on black. The background must be a GradientDrawable, or the cast
         * throws.
         */
        fun styleRateButton(button: TextView, isSelected: Boolean) {
            val textColor = ColorResolver.resolveColor(
                button.resources,
                if (isSelected) R.color.black else R.color.brandGreen
            )
            button.setTextColor(textColor)

            val drawable = button.background as GradientDrawable
            val fillColor = ColorResolver.resolveColor(
                button.resources,
                if (isSelected) R.color.brandGreen else R.color.black
            )
            drawable.setColor(fillColor)
        }
    }
}
