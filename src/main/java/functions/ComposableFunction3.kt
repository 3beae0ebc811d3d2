package functions

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer

/**
 * The content of an animated visibility block in its compiled form: scope, composer and change
 * flags.
 */
typealias ComposableFunction3 = Function3<AnimatedVisibilityScope, Composer, Int, Unit>
