package app.ui.binding

import android.view.View
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView

/** Views of the privacy action screen that play its animation. */
class PrivacyActionBinding(private val rootView: View, val animationView: LottieAnimationView) : ViewBinding {
    override fun getRoot(): View = rootView
}
