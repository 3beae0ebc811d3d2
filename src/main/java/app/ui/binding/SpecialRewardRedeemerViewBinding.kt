package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.app.tgtg.R

/** View binding of the special reward's redeem slider: the user drags [orderSwiper] to the end to redeem. */
class SpecialRewardRedeemerViewBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val orderSwiper: SeekBar,
) : ViewBinding {

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SpecialRewardRedeemerViewBinding {
            val root = inflater.inflate(R.layout.special_reward_redeemer, parent, false) as ConstraintLayout
            if (attachToParent) parent!!.addView(root)
            return SpecialRewardRedeemerViewBinding(root, root.findViewById(R.id.order_swiper))
        }
    }
}
