package timer

import android.os.CountDownTimer

/** Counts down the time a checkout keeps an item reserved; [onFinished] runs when it runs out. */
class FirstLaunchTracker(private val onFinished: () -> Unit) {
    private var timer: CountDownTimer? = null

    /** Starts counting down [millis]; a running count is replaced. */
    fun start(millis: Long) {
        timer?.cancel()
        timer = object : CountDownTimer(millis, 1_000L) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() = onFinished()
        }.start()
    }

    fun cancel() {
        timer?.cancel()
        timer = null
    }
}
