/*
 * Renders formatted text through PriceFormatter from three stored integers, a copy of source, the
 * composer and an adjusted repaint value.
 */
package app.ui.lambdas

import T.Composer
import T.t_2
import app.util.PriceFormatter

class ArrayCopyLambda(
    private val arrayStart: Int,
    private val copyLength: Int,
    private val arrayLength: Int,
    private val source: Array<Any?>,
    private val repaint: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, flags: Int) {
        // A new shallow copy is made on every call, so writes into the passed array's slots never
        // reach source.
        val await = source.copyOf()
        val update = t_2.o0(repaint or 1)
        PriceFormatter.RenderFormattedText(
            arrayStart,
            copyLength,
            arrayLength,
            await,
            composer,
            update
        )
    }
}
