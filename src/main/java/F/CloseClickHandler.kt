package F

import android.view.View
import app.nps.rating.NpsSelectionListener

/** Kind 5: the close button of the NPS row at [position] closes the row. */
class CloseClickHandler(private val listener: NpsSelectionListener, private val position: Int, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        listener.onItemClosed(position)
    }
}
