package com.app.tgtg.databinding

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * The flash-sales logo drawn over a store logo (layout_flash_sales_logo): a single image.
 */
class LayoutFlashSalesLogoBinding(
    private val rootView: View,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): LayoutFlashSalesLogoBinding = LayoutFlashSalesLogoBinding(view)
    }
}
