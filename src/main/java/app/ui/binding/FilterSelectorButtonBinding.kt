package app.ui.binding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/**
 * Views of a filter selector button (view_filter_button_inactive): the container, which is the
 * root and takes the selected tint, its icon and its label.
 */
class FilterSelectorButtonBinding(
    private val rootView: LinearLayout,
    val filterContainerActive: LinearLayout,
    val filterIcon: ImageView,
    val filterLabel: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
