package app.discover.rows

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Holder of a discover bucket card; [clickAction] runs when the card is clicked. */
class BucketHolder(view: View) : RecyclerView.ViewHolder(view) {
    var clickAction: Runnable? = null
}
