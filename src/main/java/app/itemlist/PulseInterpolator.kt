package app.itemlist

import android.view.animation.Interpolator

/** Eases a pulse: it overshoots its end a little and settles back on it. */
class PulseInterpolator : Interpolator {
    override fun getInterpolation(input: Float): Float {
        val t = input - 1f
        return t * t * (3f * t + 2f) + 1f
    }
}
