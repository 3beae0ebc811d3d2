/*
 * Binds the address module from an already inflated view, finding the store info layout and the
 * address text by id.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.app.tgtg.R

/** Views of the item screen's address module (layout item_address_module). */
class ItemAddressModuleBinding(private val rootView: View, val storeInfoLayout: View, val addressText: TextView) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Throws when either id is absent under view, so a wrong layout fails at bind time.
         */
        fun bind(view: View) = ItemAddressModuleBinding(view, ViewCompat.requireViewById(view, R.id.storeInfoLayout), ViewCompat.requireViewById(view, R.id.addressText))
    }
}
