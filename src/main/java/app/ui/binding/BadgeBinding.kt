package app.ui.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** Views of a store badge row (layout price_row_view); [variant] names the layout it came from. */
class BadgeBinding(
    private val rootView: ConstraintLayout,
    val iconImage: ImageView,
    val storeText: TextView,
    val priceText: TextView,
    val variant: Int,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
