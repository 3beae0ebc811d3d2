/*
 * Inflates the flash-sales logo layout and returns its view binding, in the function shape
 * AndroidViewBinding takes as its inflater.
 */
package app.profile.compose

import android.view.LayoutInflater
import android.view.ViewGroup
import com.app.tgtg.R
import com.app.tgtg.databinding.LayoutFlashSalesLogoBinding

object SeltaRiaLogoInflater : (LayoutInflater, ViewGroup?, Boolean) -> LayoutFlashSalesLogoBinding {

    override fun invoke(
        inflater: LayoutInflater,
        group: ViewGroup?,
        attachToRoot: Boolean,
    ): LayoutFlashSalesLogoBinding {
        // Inflating with attachToRoot false returns the inflated view itself rather than the
        // parent, which bind needs; attaching is done by hand below and throws when group is null.
        val view = inflater.inflate(R.layout.layout_flash_sales_logo, group, false)
        if (attachToRoot) {
            group!!.addView(view)
        }
        return LayoutFlashSalesLogoBinding.bind(view)
    }
}
