/*
 * Inflates the purchase-complete layout of a parcel order and keeps its root and counter view, so
 * callers reach those views without searching the view tree again.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.app.tgtg.R

/** Views of the purchase-complete screen of a parcel order (layout fragment_purchase_manufacturer). */
class ManufacturerBinding(private val rootView: View, val impactLayout: ImpactLayout) : ViewBinding {

    /** The impact block with its counter. */
    class ImpactLayout(val counterView: TextView)

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ManufacturerBinding {
            val root = inflater.inflate(R.layout.fragment_purchase_manufacturer, parent, attachToParent)
            // requireViewById throws when the inflated layout has no counterView, so a missing
            // view fails here at inflation rather than later.
            return ManufacturerBinding(root, ImpactLayout(ViewCompat.requireViewById(root, R.id.counterView)))
        }
    }
}
