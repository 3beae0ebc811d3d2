/*
 * Renders a plain label through one of three RenderLabel functions chosen by fromParent, each
 * taking the adjusted repaint value first, then the composer, then the label.
 */
package app.ui.lambdas

import T.Composer
import T.t_2
import app.ui.order.VoucherUiHelpers
import app.badge.ui.CardContent
import app.util.PriceFormatter

class ContentRenderLambda(
    private val label: String,
    private val repaint: Int,
    private val fromParent: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, flags: Int) {
        val updated = t_2.o0(repaint or 1)
        // 0 picks PriceFormatter, 1 picks CardContent, and any other value, such as 2 or -1, picks
        // VoucherUiHelpers.
        when (fromParent) {
            0 -> {
                PriceFormatter.RenderLabel(updated, composer, label)
            }

            1 -> {
                CardContent.RenderLabel(updated, composer, label)
            }

            else -> {
                VoucherUiHelpers.RenderLabel(updated, composer, label)
            }
        }
    }
}
