/*
 * Holds a LinearLayout root with its packaging layout, icon and text. bind requires all three ids
 * and throws IllegalArgumentException from requireViewById for a missing one; inflate inflates
 * packaging_info_module and routes it through bind.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.app.tgtg.R

/** Views of layout packaging_info_module. */
class PackagingInfoModuleBinding(
    private val rootView: LinearLayout,
    val packagingLayout: LinearLayout,
    val packagingIcon: ImageView,
    val packagingText: TextView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun bind(view: View): PackagingInfoModuleBinding =
            PackagingInfoModuleBinding(
                view as LinearLayout,
                ViewCompat.requireViewById(view, R.id.packagingLayout),
                ViewCompat.requireViewById(view, R.id.packagingIcon),
                ViewCompat.requireViewById(view, R.id.packagingText),
            )

        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): PackagingInfoModuleBinding {
            val view = inflater.inflate(R.layout.packaging_info_module, parent, false)
            // Runs only when attaching is requested and a parent exists; otherwise the caller must
            // add the returned root to a container itself.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }
    }
}
