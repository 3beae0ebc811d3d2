/*
 * Stores the arguments of one ActionContent call and replays that call each time it is invoked
 * with a Composer. This lets the same content be composed again with the values it was first
 * given.
 */
package app.ui.checkout

import actions.ActionContent
import kotlin.jvm.internal.Lambda
import app.shared.ComposeRuntime
import runtime.Composer
import app.state.MutableColorState

internal class ActionContentLambda(
    private val url: String,
    private val onValueChange: (String) -> Unit,
    private val isEnabled: Boolean,
    private val isVisible: Boolean,
    private val modifier: MutableColorState,
    private val onAction: () -> Unit,
    private val changed: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, i: Int) {
        ActionContent(
            url = url,
            onValueChange = onValueChange,
            isEnabled = isEnabled,
            isVisible = isVisible,
            modifier = modifier,
            onAction = onAction,
            composer = composer,
            changed = ComposeRuntime.updateChangedFlags(changed or 1)
        )
    }
}
