package listing

import android.view.View

/** A row on screen: what it shows, its view, and where it sits in the list and in its row. */
data class VisibleItem(
    val item: ImpressionItem?,
    val view: View?,
    val position: Int,
    val subPosition: Int,
)
