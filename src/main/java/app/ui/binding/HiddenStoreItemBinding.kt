package app.ui.binding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * One row of the hidden stores list: the store's logo and name in a selectable area, a chevron
 * and a delete button.
 */
class HiddenStoreItemBinding(
    private val rootView: LinearLayout,
    val selectableArea: ConstraintLayout,
    val deleteButton: ImageView,
    val showChevron: ImageView,
    val ivStoreLogo: ImageView,
    val nameText: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
