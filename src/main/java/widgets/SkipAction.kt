/*
 * No-argument callback that calls onSkip with "skip" and then onDismiss with null, in that order.
 */
package widgets

class SkipAction(private val onSkip: (String?) -> Unit, private val onDismiss: (String?) -> Unit, private val variant: Int) : Function0<Unit> {
    override fun invoke() {
        this.onSkip("skip")
        this.onDismiss(null)
    }

}
