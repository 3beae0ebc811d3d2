/*
 * Composable lambda that renders one ListItemRow from values captured at construction. The Int
 * given to invoke is ignored, so the stored changed flags (with their lowest bit set) and defaults
 * are used instead.
 */
package app.orderview2

import app.ui.list.ListItemRow
import app.ui.ComposeHelpers
import runtime.Composer

class BooleanFlagsContent(
    private val style: Int,
    private val title: String,
    private val isEnabled: Boolean,
    private val isSelected: Boolean,
    private val isExpanded: Boolean,
    private val isVisible: Boolean,
    private val onClick: () -> Unit,
    private val changed: Int,
    private val defaults: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) {
        // isExpanded is passed as the row's checked argument.
        ListItemRow(
            style = style,
            text = title,
            selected = isSelected,
            enabled = isEnabled,
            checked = isExpanded,
            visible = isVisible,
            onClick = onClick,
            composer,
            ComposeHelpers.updateChangedFlags(changed or 1),
            defaults)
    }
}
