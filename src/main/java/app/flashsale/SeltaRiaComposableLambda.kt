/*
 * Wraps one of two composables as a two-argument Composer lambda, so that the captured modifier,
 * item and defaults mask can be passed again to AmountSticker or FlashSaleItemDetailsRow. The
 * variant value picks the target, and invoke hands off to render.
 */
package app.flashsale

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

import com.app.tgtg.model.remote.item.response.SeltaRiaItem

import kotlin.jvm.internal.Lambda

class SeltaRiaComposableLambda(
    private val variant: Int,
    private val modifier: Modifier,
    private val item: SeltaRiaItem,
    private val changed: Int,
    private val defaultsMask: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, force: Int): Unit = when (variant) {
        0 -> render(composer, force)
        else -> render(composer, force)
    }

    /**
     * Variant 0 draws the sticker and any other value draws the details row. The int argument is
     * not read, and changed or 1 sets the lowest flag bit before updateChangedFlags.
     */
    private fun render(composer: Composer, i: Int): Unit = when (variant) {
        0 -> AmountSticker(
            modifier,
            item,
            composer,
            updateChangedFlags(changed or 1),
            defaultsMask,
        )
        else -> FlashSaleItemDetailsRow(
            modifier,
            item,
            composer,
            updateChangedFlags(changed or 1),
            defaultsMask,
        )
    }
}
