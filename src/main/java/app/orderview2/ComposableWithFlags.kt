/*
 * Composable lambda that forwards its stored values to DateRow, passing size before label and
 * setting the lowest bit of changed; the invoke Int is ignored.
 */
package app.orderview2

import ordercomponents.DateRow
import app.ui.ComposeHelpers
import runtime.Composer

class ComposableWithFlags(
    private val label: String,
    private val size: Int,
    private val count: Int,
    private val changed: Int,
    private val defaults: Int,
    private val enabled: Boolean
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) {
        DateRow(size, label, count, enabled, composer, ComposeHelpers.updateChangedFlags(changed or 1), defaults)
    }
}
