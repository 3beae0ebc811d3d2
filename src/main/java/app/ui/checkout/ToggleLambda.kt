/*
 * Wraps either PickupComposables.ToggleRow, for kind 0, or CheckboxRow, for any other kind, in a
 * two-argument body that passes on the captured title, checked state and callback.
 */
package app.ui.checkout

import kotlin.jvm.internal.Lambda
import pickup.PickupComposables

class ToggleLambda(
    val title: String?,
    val checked: Boolean,
    val onCheckedChange: Function1<*, *>?,
    val changed: Int,
    val kind: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    fun render(composer: T.m_2?, changedFlags: Int) {
        when (kind) {
            // changed is sent with its low bit set; changedFlags is not used.
            0 -> PickupComposables.ToggleRow(title, checked, onCheckedChange, composer, T.t_2.o0(changed or 1))
            else -> PickupComposables.CheckboxRow(title, checked, onCheckedChange, composer, T.t_2.o0(changed or 1))
        }
    }

    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> render(p1 as T.m_2?, (p2 as Number).toInt())
            else -> render(p1 as T.m_2?, (p2 as Number).toInt())
        }
        return Unit
    }
}
