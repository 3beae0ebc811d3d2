/*
 * Applies a score tapped on one rating button. This happens only when input is enabled and the
 * score differs from the current one: the old and new buttons are restyled, the score is stored,
 * and a RatingSelectionRunnable is posted 50 ms later.
 */
package app.nps.rating

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import d.RatingSelectionRunnable

class RatingButtonClick(
    private val holder: NpsViewHolder,
    private val item: NpsItem,
    private val score: Int,
    private val textView: TextView,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (holder.inputEnabled && (item.rating == null || item.rating != score)) {
            // Turning input off blocks other taps until something sets inputEnabled back to true.
            holder.inputEnabled = false

            if (item.rating != null) {
                NpsViewHolder.styleRateButton(holder.rateButtons[item.rating!!], false)
            }

            NpsViewHolder.styleRateButton(textView, true)
            item.rating = score
            Handler(Looper.getMainLooper()).postDelayed(
                RatingSelectionRunnable(holder, item, position),
                50L
            )
        }
    }
}
