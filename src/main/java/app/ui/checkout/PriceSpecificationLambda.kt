/*
 * Forwards the captured specification to PricingComposables.PriceBreakdown inside a two-argument
 * body. Every kind value, in both the outer and the inner when, makes the same call.
 */
package app.ui.checkout

import com.app.tgtg.model.remote.payment.PriceSpecification
import kotlin.jvm.internal.Lambda
import pricing.PricingComposables

class PriceSpecificationLambda(
    val specification: PriceSpecification?,
    val changed: Int,
    val kind: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    /**
     * p2 must be a Number, but only the captured changed is passed on, with its low bit set: 0
     * becomes 1 and 5 stays 5.
     */
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as T.m_2?
                (p2 as Number).toInt()
                when (kind) {
                    0 -> PricingComposables.PriceBreakdown(specification, composer, T.t_2.o0(changed or 1))
                    else -> PricingComposables.PriceBreakdown(specification, composer, T.t_2.o0(changed or 1))
                }
            }

            else -> {
                val composer = p1 as T.m_2?
                (p2 as Number).toInt()
                when (kind) {
                    0 -> PricingComposables.PriceBreakdown(specification, composer, T.t_2.o0(changed or 1))
                    else -> PricingComposables.PriceBreakdown(specification, composer, T.t_2.o0(changed or 1))
                }
            }
        }
        return Unit
    }
}
