package app.scroll

import android.animation.ValueAnimator
import app.discover.DiscoverFragment

/**
 * Update listener of a list offset animation; kind 5 moves the discover feed's app bar with the
 * animated offset (the top inset stays as padding above it).
 */
class OffsetUpdateListener(private val target: Any, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            5 -> {
                val fragment = target as DiscoverFragment
                val offset = animation.animatedValue as Int
                fragment.scrollOffset = offset
                val topInset = fragment.insets?.topInset ?: 0
                fragment.binding?.appBarLayout?.setPadding(0, maxOf(offset - topInset, 0), 0, 0)
            }
        }
    }
}
