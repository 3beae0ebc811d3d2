/*
 * Inflates the packaging info layout into this ItemLayout and exposes its binding. It has no other
 * behaviour, so callers set any content through binding.
 */
package com.app.tgtg.activities.itemview.modules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.app.tgtg.R
import app.ui.binding.PackagingInfoModuleBinding
import app.itemview2.ItemLayout

class PackagingInfoModuleView(context: Context, attrs: AttributeSet?) :
    ItemLayout(context, attrs) {
    var binding: PackagingInfoModuleBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.packaging_info_module, this, false)
        addView(view)
        binding = PackagingInfoModuleBinding.bind(view)
    }
}
