/*
 * Supplies animatedValue's current value as a Float on each call, casting it to i_2 and its value
 * to Number first.
 */
package app.ui.lambdas

import V3.b_2
import V3.i_2

class AnimatedValueLambda(
    private val animatedValue: b_2
) : Function0<Float> {
    override fun invoke(): Float {
        return ((animatedValue as i_2).value as Number).toFloat()
    }
}
