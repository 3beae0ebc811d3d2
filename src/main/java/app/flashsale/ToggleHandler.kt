/*
 * Adapts a two-argument toggle callback into a one-argument Boolean callback. It always forwards
 * the bound item along with the new value.
 */
package app.flashsale

import com.app.tgtg.model.remote.item.response.SeltaRiaItem

class ToggleHandler(
    val onToggle: (Boolean, SeltaRiaItem) -> Unit,
    val item: SeltaRiaItem,
    val kind: Int
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        onToggle(value, item)
    }
}
