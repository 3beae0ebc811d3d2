/*
 * Renders allergen information by passing the AllergensInfo, its action callback, the composer and
 * an adjusted repaint value to PriceFormatter when fromParent is 0, else to CardContent.
 */
package app.ui.lambdas

import T.Composer
import T.t_2
import app.badge.ui.CardContent
import com.app.tgtg.model.remote.item.response.AllergensInfo
import app.util.PriceFormatter

class AllergensLambda(
    private val allergens: AllergensInfo,
    private val onAction: (Any?) -> Unit,
    private val repaint: Int,
    private val fromParent: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, flags: Int) {
        // repaint or 1 forces the low bit on before t_2.o0, so 4 becomes 5 and 5 stays 5.
        val update = t_2.o0(repaint or 1)
        when (fromParent) {
            0 -> PriceFormatter.RenderAllergens(allergens, onAction, composer, update)
            else -> CardContent.RenderAllergens(allergens, onAction, composer, update)
        }
    }
}
