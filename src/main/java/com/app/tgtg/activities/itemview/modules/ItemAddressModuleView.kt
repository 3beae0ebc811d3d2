/*
 * An item-page module that inflates the address layout into itself and exposes its binding for
 * callers to fill.
 */
package com.app.tgtg.activities.itemview.modules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.app.tgtg.R
import databinding.ItemAddressModuleBinding
import app.itemview2.ItemLayout

class ItemAddressModuleView(context: Context, attrs: AttributeSet?) : ItemLayout(context, attrs) {

    var binding: ItemAddressModuleBinding

    init {
        // The layout is inflated unattached and then added, so the binding covers that child view.
        val view = LayoutInflater.from(context).inflate(R.layout.item_address_module, this, false)
        addView(view)
        binding = ItemAddressModuleBinding.bind(view)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
