package app.color

import app.nps.rating.NpsViewHolder

/** Kind 2: the thanks of the NPS row at [position] have been shown; the row closes. */
class ThankYouHideRunnable(private val holder: NpsViewHolder, private val position: Int, private val kind: Int) : Runnable {
    override fun run() {
        holder.callback?.onItemClosed(position)
    }
}
