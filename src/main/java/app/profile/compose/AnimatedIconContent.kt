/*
 * Two-argument composable lambda in which invoke casts its arguments and forwards them to content,
 * where kind picks the drawing. Kind 0 gives u0_2.a the result of t_2.V for one of two ids chosen
 * by selected. Every other kind passes selected, two transitions and the shared
 * ContentLambdas.visibilityContent to q_2.d.
 */
package app.profile.compose

import A.s0_2
import R.u0_2
import T.r_2
import T.t_2
import composables.ContentLambdas
import kotlin.Unit
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import app.badge.ui.X_2
import app.badge.ui.Y_2

/**
 * Kind 0 draws an icon chosen by [selected]; any other kind shows content animated by [selected].
 */
class AnimatedIconContent(
    @JvmField val selected: Boolean,
    @JvmField val kind: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    fun content(composer: T.m_2, flags: Int): Unit {
        when (kind) {
            0 -> {
                // Only when flags masked with 0xb equal 2 is B() asked (flags 2 gives 2, flags 3
                // gives 3 and draws); a true result calls P() and returns without drawing.
                if ((flags and 0xb) == 2) {
                    val composerImpl: r_2 = composer as r_2
                    if (composerImpl.B()) {
                        composerImpl.P()
                        return
                    }
                }
                u0_2.a(t_2.V((if (selected) 2131231717 else 2131231716), composer), t_2.m0(2132019078, composer), null, l0.t_2.g, composer, 3080, 4)
            }
            else -> {
                if ((flags and 0xb) == 2) {
                    val composerImpl: r_2 = composer as r_2
                    if (composerImpl.B()) {
                        composerImpl.P()
                        return
                    }
                }
                // The enter and exit specs differ only in the two leading s0_2 numbers, so each
                // can be tuned without touching the other.
                val enterTransition: X_2 = androidx.compose.animation.b_2.c(s0_2(1000, 800, null, 4), 2)
                val exitTransition: Y_2 = androidx.compose.animation.b_2.d(s0_2(1500, 0, null, 4), 2)
                val displayContent: b0.b_2 = ContentLambdas.visibilityContent
                kotlin.jvm.internal.q_2.d(selected, null, enterTransition, exitTransition, null, displayContent, composer, 200064, 18)
            }
        }
    }

    /**
     * Both branches are identical because content does its own kind switch; a non-Number change
     * value throws ClassCastException.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        when (kind) {
            0 -> {
                content(composer as T.m_2, (changed as Number).toInt())
                return Unit
            }
            else -> {
                content(composer as T.m_2, (changed as Number).toInt())
                return Unit
            }
        }
    }
}
