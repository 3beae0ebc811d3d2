/*
 * Renders a toggle through one of two content functions. The lowest bit of changedFlags is set
 * before updateChangedFlags, and the flags argument is unused.
 */
package app.orderview2

import app.badge.ui.CardContent
import app.itemview.AdapterItem
import app.ui.core.ComposeRecompose
import app.coroutines.CoroutineLauncher

// Mode 0 renders through CardContent, any other mode through CoroutineLauncher.
class ToggleActionLambda private constructor(
    val mode: Int,
    val onDismiss: () -> Unit,
    val isSelected: Boolean,
    val changedFlags: Int,
) : (AdapterItem, Int) -> Unit {

    /**
     * The two public constructors differ only in argument order: callback first selects mode 0,
     * and isSelected first selects mode 1.
     */
    constructor(onDismiss: () -> Unit, isSelected: Boolean, changedFlags: Int) :
            this(0, onDismiss, isSelected, changedFlags)

    constructor(isSelected: Boolean, onDismiss: () -> Unit, changedFlags: Int) :
            this(1, onDismiss, isSelected, changedFlags)

    override fun invoke(composer: AdapterItem, flags: Int) {
        val changed = ComposeRecompose.updateChangedFlags(changedFlags or 1)
        when (mode) {
            0 -> CardContent.toggleContent(changed, composer, onDismiss, isSelected)
            else -> CoroutineLauncher.toggleContent(changed, composer, onDismiss, isSelected)
        }
    }
}
