/*
 * Restartable composable lambda that stores two callbacks and a set of changed flags. Variant 0
 * forwards them to a date picker field, 1 to a choice screen and any other value to the choice
 * content. Before forwarding, it ORs bit 1 into the stored flags and passes the result through
 * updateChangedFlags.
 */
package widgets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.tasks.ComposeErrors
import app.ui.order.AppScreensKt
import app.navigation.ActivityTransitions

class ContentComposable(val deviceHandle: Function1<Any?, Unit>, private val parameterValue: Function1<Any?, Unit>, private val asyncResult: Int, val variant: Int) : Function2<Composer, Int, Unit> {
    // Re-runs the composable picked by variant with the captured callbacks.
    @Composable
    override fun invoke(composer: Composer, p1: Int) {
        when (variant) {
            0 -> AppScreensKt.DatePickerField(this.deviceHandle, this.parameterValue, composer, updateChangedFlags(this.asyncResult or 1))
            1 -> ActivityTransitions.ChoiceScreen(this.deviceHandle, this.parameterValue, composer, updateChangedFlags(this.asyncResult or 1))
            else -> ComposeErrors.ChoiceContent(this.deviceHandle, this.parameterValue, composer, updateChangedFlags(this.asyncResult or 1))
        }
    }

}
