package bindings

import android.view.View
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView

/** Views of the generic error block: its root and the animation shown with the error. */
class GenericErrorBinding(private val rootView: View, val animationView: LottieAnimationView) : ViewBinding {
    override fun getRoot(): View = rootView
}
