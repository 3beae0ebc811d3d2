/*
 * Wraps one of two composables in a two-argument body. Kind 0 calls
 * PaymentComposables.PaymentOption with first as a String and second as a Function0 click action.
 * Any other kind calls SeltaRiaComposables.SeltaRiaItemRow with first as a modifier and second as
 * a SeltaRiaItem.
 */
package app.ui.checkout

import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import seltaria.SeltaRiaComposables
import kotlin.jvm.internal.Lambda
import payment.PaymentComposables

class ItemContentLambda(
    val first: Any?,
    val enabled: Boolean,
    val second: Any?,
    val changed: Int,
    val defaults: Int,
    val kind: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    fun render(composer: T.m_2?, changedFlags: Int) {
        when (kind) {
            0 -> {
                val text = first as String?
                val onClick = second as Function0<*>?
                val updated = T.t_2.o0(changed or 1)
                PaymentComposables.PaymentOption(text, enabled, onClick, composer, updated, defaults)
            }

            else -> {
                val modifier = first as f0.o_2?
                val item = second as SeltaRiaItem?
                val updated = T.t_2.o0(changed or 1)
                SeltaRiaComposables.SeltaRiaItemRow(modifier, enabled, item, composer, updated, defaults)
            }
        }
    }

    override operator fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? {
        when (kind) {
            0 -> render(p1 as T.m_2?, (p2 as Number).toInt())
            else -> render(p1 as T.m_2?, (p2 as Number).toInt())
        }
        return Unit
    }
}
