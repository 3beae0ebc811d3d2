/*
 * Adapts three composables to one two-argument body chosen by kind, reusing the four captured
 * slots target, first, second and action for different types. Kind 0 shows a pickup interval row
 * with a title, a subtitle and a Function0 click action. Kind 1 shows a labeled value with a
 * modifier and a text style. Any other kind shows an option list with a modifier, options, the
 * current selection and a Function1 change callback.
 */
package app.ui.checkout

import com.app.tgtg.model.remote.item.PickupInterval
import forms.FormComposables
import kotlin.jvm.internal.Lambda
import pickup.PickupComposables

/**
 * Each slot's type must match what kind expects, because a wrong pairing fails at the cast inside
 * render.
 */
class PickupLambda(
    val target: Any?,
    val first: Any?,
    val second: Any?,
    val enabled: Boolean,
    val action: Any?,
    val changed: Int,
    val defaults: Int,
    val kind: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    fun render(composer: T.m_2?, changedFlags: Int) {
        when (kind) {
            0 -> {
                val interval = target as PickupInterval?
                val title = first as String?
                val subtitle = second as String?
                val onClick = action as Function0<*>?
                val updated = T.t_2.o0(changed or 1)
                PickupComposables.PickupIntervalRow(
                    interval, title, subtitle, enabled, onClick, composer, updated, defaults,
                )
            }

            1 -> {
                val modifier = target as f0.o_2?
                val label = first as String?
                val value = second as String?
                val style = action as H0.E_2?
                val updated = T.t_2.o0(changed or 1)
                FormComposables.LabeledValue(modifier, label, value, enabled, style, composer, updated, defaults)
            }

            else -> {
                val modifier = target as f0.o_2?
                val options = first as List<*>?
                val selection = second as List<*>?
                val onChange = action as Function1<*, *>?
                val updated = T.t_2.o0(changed or 1)
                FormComposables.OptionList(modifier, options, selection, enabled, onChange, composer, updated, defaults)
            }
        }
    }

    override operator fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? {
        when (kind) {
            0 -> render(p1 as T.m_2?, (p2 as Number).toInt())
            1 -> render(p1 as T.m_2?, (p2 as Number).toInt())
            else -> render(p1 as T.m_2?, (p2 as Number).toInt())
        }
        return Unit
    }
}
