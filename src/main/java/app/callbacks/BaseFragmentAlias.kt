package app.callbacks

import android.view.View
import android.view.animation.Animation
import app.ui.binding.BaseMotionContentBinding

/** Animation callbacks of the manufacturer item screen; [kind] 7 shows its bottom bar and its shadow. */
class BaseFragmentAlias(private val binding: BaseMotionContentBinding, private val kind: Int) : (Animation) -> Any? {
    override fun invoke(animation: Animation): Any? {
        when (kind) {
            7 -> {
                binding.bottomNavShadowMnu.visibility = View.VISIBLE
                binding.bottomNavLayoutMnu.visibility = View.VISIBLE
            }
        }
        return Unit
    }
}
