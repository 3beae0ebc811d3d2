/*
 * Forwards label, onClick, the composer and an adjusted repaint value to one of two
 * RenderLabelAction functions chosen by fromParent.
 */
package app.ui.lambdas

import T.Composer
import T.t_2
import app.badge.ui.CardContent
import app.util.PriceFormatter

class ActionClickLambda(
    private val label: String,
    private val onClick: (Any?) -> Unit,
    private val repaint: Int,
    private val fromParent: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, flags: Int) {
        val updated = t_2.o0(repaint or 1)
        // Only 0 picks PriceFormatter; any other value, such as 1 or -1, picks CardContent.
        if (fromParent == 0) {
            PriceFormatter.RenderLabelAction(label, onClick, composer, updated)
        } else {
            CardContent.RenderLabelAction(label, onClick, composer, updated)
        }
    }
}
