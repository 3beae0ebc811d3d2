package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** View binding of the special reward's redeem slider: the user drags [orderSwiper] to the end to redeem. */
class SpecialRewardRedeemerViewBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val orderSwiper: SeekBar,
) : ViewBinding {

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SpecialRewardRedeemerViewBinding {
            return app.commands.ViewBindingInflater(inflater, parent, attachToParent)
        }
    }
}
