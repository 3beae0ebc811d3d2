package timercallbacks

import countdown.CountdownView

/**
 * Called when a countdown ends; tells [view] it finished.
 */
class TimerCallback(private val view: CountdownView, private val kind: Int) : () -> Unit {
    override fun invoke() {
        view.onFinished()
    }
}
