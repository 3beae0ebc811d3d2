package app.orderview2

import runtime.ComposeHelpers
import runtime.Composer
import widgets.CoroutineLauncher

/**
 * Recompose entry for CoroutineLauncher.Content with two fixed integer arguments.
 */
class IntArgsComposable(
    private val firstArg: Int,
    private val secondArg: Int,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) {
        CoroutineLauncher.Content(
            firstArg,
            secondArg,
            ComposeHelpers.updateChangedFlags(changed or 1),
            composer)
    }
}
