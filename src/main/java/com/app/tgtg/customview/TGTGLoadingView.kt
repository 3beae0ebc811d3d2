/*
 * Shows the logo animation while the view is visible. The composition loads from the asset in the
 * background and is applied once ready, and every visibility change starts or cancels playback.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import app.ui.dpToPx
import com.airbnb.lottie.LottieCompositionFactory as LottieCompositions

class TGTGLoadingView(context: Context?, attrs: AttributeSet?) : LottieAnimationView(
    context,
    attrs
) {

    init {
        LottieCompositions.fromAsset(context, "logo_animation.json").addListener {
            setComposition(it)
        }
        val sizeInPx = 8.dpToPx()
        // With 8dp converted to pixels, left and right get 8dp, top gets 4dp and the bottom gets
        // no padding.
        setPadding(sizeInPx, sizeInPx / 2, sizeInPx, DEFAULT_VALUE)
    }

    override fun setVisibility(visibility: Int) {
        // The super call runs first, so the view's state is updated before playback starts or
        // stops.
        super.setVisibility(visibility)
        when (visibility) {
            View.VISIBLE -> playAnimation()
            View.INVISIBLE, View.GONE -> cancelAnimation()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
