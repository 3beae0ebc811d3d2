/*
 * Holds a title, subtitle, close button and RecyclerView under a LinearLayout root. bind looks
 * each view up with requireViewById, which throws IllegalArgumentException for a missing id, and
 * the cast throws when the root is not a LinearLayout. inflate builds the layout and hands it to
 * bind.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.app.tgtg.R

/** Views of layout item_near_by_stores_module_exp. */
class NearByStoresModuleBinding(
    private val rootView: LinearLayout,
    val titleText: TextView,
    val subtitleText: TextView,
    val closeButton: ImageButton,
    val recyclerView: RecyclerView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun bind(view: View): NearByStoresModuleBinding =
            NearByStoresModuleBinding(
                view as LinearLayout,
                ViewCompat.requireViewById(view, R.id.titleText),
                ViewCompat.requireViewById(view, R.id.subtitleText),
                ViewCompat.requireViewById(view, R.id.closeButton),
                ViewCompat.requireViewById(view, R.id.recyclerView),
            )

        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): NearByStoresModuleBinding {
            // attachToRoot is false, so the parent only sets layout params; when attachToParent is
            // true but parent is null, the view stays unattached and the binding is still
            // returned.
            val view = inflater.inflate(R.layout.item_near_by_stores_module_exp, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }
    }
}
