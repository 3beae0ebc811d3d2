package app.feed

import app.favorites.ItemStateBinder
import app.util.PriceFormatter

/**
 * A second of the sale passed (a tick of the row's countdown): the row's timer shows the time
 * left, and the time left drops by that second.
 */
fun FlashSaleViewHolder.updateCountdown() {
    binding.collectTimer.text = PriceFormatter.formatTime(countdownMillis)
    countdownMillis = (countdownMillis - 1000L).coerceAtLeast(0L)
}

/** The sale's time ran out: the timer shows zero and the row takes its out-of-time look. */
fun FlashSaleViewHolder.onCountdownFinished() {
    countdownMillis = 0L
    binding.collectTimer.text = PriceFormatter.formatTime(0L)
    ItemStateBinder(binding, listener).setInactive(true)
}
