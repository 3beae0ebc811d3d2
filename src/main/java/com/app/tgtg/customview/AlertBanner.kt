/*
 * Card-style banner that inflates its layout into itself and offers setters for a logo image,
 * optional subtext, and the visibility of a second logo and of the seltaRia view.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.AbstractCardDetailsBinding
import com.app.tgtg.R
import app.scroll.loadImage

class AlertBanner : ConstraintLayout {
    val binding: AbstractCardDetailsBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = AbstractCardDetailsBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setBannerImage(
        url: String?,
        toDisplayFirstImage: Boolean
    ) {
        // true loads the image into the first logo view and false into the second. Either way the
        // logo container is hidden afterwards.
        val imageView = if (toDisplayFirstImage) binding.ivStoreLogo else binding.ivStoreLogo2
        loadImage(url, imageView, R.drawable.round_slot_background)
        binding.logoContainer.root.visibility = View.GONE
    }

    fun setSubtext(subtext: String) {
        binding.subtext.visibility = View.VISIBLE
        binding.subtext.text = subtext
    }

    fun setSecondLogoVisible(
        isVisible: Boolean
    ) {
        binding.ivStoreLogo2.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setSeltaRiaVisibility(
        isVisible: Boolean
    ) {
        binding.seltaRia.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
