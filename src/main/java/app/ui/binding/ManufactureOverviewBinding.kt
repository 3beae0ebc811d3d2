/*
 * Wraps a LinearLayout root and its container child in a ViewBinding. You can build it from an
 * existing view through bind, or from a freshly inflated layout through inflate, which ends in
 * bind; bind fails if the root is not a LinearLayout or the container id is absent.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.app.tgtg.R

/** Views of layout fragment_manufacture_overview: the row of partner icons. */
class ManufactureOverviewBinding(
    private val rootView: LinearLayout,
    val container: LinearLayout,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun bind(view: View): ManufactureOverviewBinding =
            ManufactureOverviewBinding(
                view as LinearLayout,
                ViewCompat.requireViewById(view, R.id.container),
            )

        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ManufactureOverviewBinding {
            // The layout is inflated unattached, so the parent only supplies layout params; the
            // next line attaches it, and a null parent just skips that step.
            val view = inflater.inflate(R.layout.fragment_manufacture_overview, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }
    }
}
