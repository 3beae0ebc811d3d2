package d

import app.nps.rating.NpsItem
import app.nps.rating.NpsViewHolder
import app.nps.rating.NpsViewState

/** A score was chosen on the NPS row at [position]: the row slides on to the feedback step. */
class RatingSelectionRunnable(private val holder: NpsViewHolder, private val item: NpsItem, private val position: Int) : Runnable {
    override fun run() {
        holder.animateStateChange(
            holder.baseBinding.itemView.root,
            holder.baseBinding.headerView.root,
            item, true, NpsViewState.ViewStateFeedback, position
        )
    }
}
