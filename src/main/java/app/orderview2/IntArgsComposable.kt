/*
 * Composable lambda that passes its two stored ints and the stored changed flags, with the lowest
 * bit set, to CoroutineLauncher.Content; the Int given to invoke is ignored.
 */
package app.orderview2

import app.ui.ComposeHelpers
import runtime.Composer
import app.coroutines.CoroutineLauncher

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
