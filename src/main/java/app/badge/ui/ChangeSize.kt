/*
 * Data holder for an alignment, a size function, an animation spec and a clip flag. The public
 * constructor takes the spec first and reorders the arguments into the private primary one.
 */
package app.badge.ui

import app.ui.wrapper.FiniteAnimationSpec
import androidx.compose.material3.ColorScheme

data class ChangeSize private constructor(
    val alignment: ColorScheme,
    val size: Function1<Any?,Any?>,
    val animationSpec: FiniteAnimationSpec,
    val clip: Boolean
) {
    constructor(
        animationSpec: FiniteAnimationSpec,
        alignment: ColorScheme,
        size: Function1<Any?, Any?>,
        clip: Boolean
    ) : this(alignment, size, animationSpec, clip)
}
