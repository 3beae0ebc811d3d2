/*
 * Holds the arguments of one call so that it can be replayed later as a function of a composer and
 * an int. Invoking it passes every stored field and the given composer to q_2.c. The int passed to
 * invoke is not read.
 */
package app.badge.ui

import app.shared.Composer
import app.shared.ComposeRuntime
import functions.ComposableFunction3
import kotlin.jvm.internal.q_2
import app.ui.layout.CardScope
import ui.Modifier

class ActionLambda(
    private val scope: CardScope,
    private val enabled: Boolean,
    private val modifier: Modifier,
    private val enter: EnterData,
    private val exit: ExitData,
    private val label: String,
    private val content: ComposableFunction3,
    private val changed: Int,
    private val flags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changedFlags: Int) {
        // Bit 0 of changed is set before ComposeRuntime.updateChangedFlags. For example, a stored
        // 4 becomes 5 before the update.
        q_2.c(this.scope, this.enabled, this.modifier, this.enter, this.exit, this.label, this.content, composer, ComposeRuntime.updateChangedFlags(this.changed or 1), this.flags)
    }
}
