/*
 * Inflates the flash-sales logo layout into its binding, and OrderCardContent passes this object
 * to AndroidViewBinding when isActive is true.
 */
package app.orderview2

import android.view.LayoutInflater
import android.view.ViewGroup
import com.app.tgtg.R
import com.app.tgtg.databinding.LayoutFlashSalesLogoBinding

object SeltaRiaLogoBindingInflater : Function3<LayoutInflater, ViewGroup, Boolean, LayoutFlashSalesLogoBinding> {
    override fun invoke(
        p0: LayoutInflater,
        p1: ViewGroup,
        p2: Boolean,
    ): LayoutFlashSalesLogoBinding {
        val view = p0.inflate(
            R.layout.layout_flash_sales_logo,
            p1,
            false,
        )
        // inflate is called with attach false, so the view joins p1 only here, when p2 is true.
        if (p2) {
            p1.addView(view)
        }
        return LayoutFlashSalesLogoBinding.bind(view)
    }
}
