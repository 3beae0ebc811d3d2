package app.util

import com.app.tgtg.model.remote.payment.Price
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext

/**
 * Formats prices, distances and countdowns for display, and runs the countdown timers of the item
 * cards.
 */
object PriceFormatter {

    /**
     * A price in its currency, e.g. "€3.99"; with [mode] 1 whole amounts show no decimals
     * ("€4").
     */
    @JvmStatic
    fun format(price: Price?, mode: Int = 0): String {
        if (price == null) return ""
        val formatter = NumberFormat.getCurrencyInstance(Locale.getDefault())
        runCatching { formatter.currency = Currency.getInstance(price.currency) }
        val whole = price.minorUnits % pow10(price.decimals) == 0L
        val digits = if (mode == 1 && whole) 0 else price.decimals
        formatter.minimumFractionDigits = digits
        formatter.maximumFractionDigits = digits
        return formatter.format(price.value)
    }

    @JvmStatic
    fun formatPrice(price: Price?, mode: Int = 0): String = format(price, mode)

    /** True in the countries that measure distances in miles. */
    @JvmStatic
    fun isImperialUnits(): Boolean = Locale.getDefault().country.uppercase() in setOf("US", "GB", "LR", "MM")

    /** Kilometres in the unit of the device's country. */
    @JvmStatic
    fun convertDistance(km: Double): Double = if (isImperialUnits()) km / 1.609 else km

    /** A distance in kilometres as shown on a card, e.g. "1.2 km" or "0.7 mi". */
    @JvmStatic
    fun formatDistance(km: Double?): String {
        if (km == null) return ""
        val value = convertDistance(km)
        val unit = if (isImperialUnits()) "mi" else "km"
        return String.format(Locale.getDefault(), "%.1f %s", value, unit)
    }

    /** A remaining time, e.g. "04:59" or "1:04:59". */
    @JvmStatic
    fun formatTime(millis: Long): String {
        val total = TimeUnit.MILLISECONDS.toSeconds(millis.coerceAtLeast(0))
        val hours = total / 3600
        val minutes = total % 3600 / 60
        val seconds = total % 60
        return if (hours > 0) String.format(Locale.ROOT, "%d:%02d:%02d", hours, minutes, seconds)
        else String.format(Locale.ROOT, "%02d:%02d", minutes, seconds)
    }

    /** A scope of its own on [context], as the views use for their timers. */
    @JvmStatic
    fun createScope(context: CoroutineContext): CoroutineScope = CoroutineScope(context + SupervisorJob())

    /**
     * Counts [millis] down in [scope], passing the formatted remaining time to [onTick] every
     * second and calling [onFinish] at zero; both run on the main thread, as they write to views.
     */
    @JvmStatic
    fun startCountdown(
        scope: CoroutineScope,
        millis: Long,
        onFinish: (() -> Any?)?,
        onTick: (String) -> Unit,
        flags: Int = 0
    ): Job = startTimer(scope, millis, onFinish, { onTick(formatTime(it)) }, flags)

    /** Like [startCountdown], passing the remaining milliseconds. */
    @JvmStatic
    fun startTimer(
        scope: CoroutineScope,
        millis: Long,
        onFinish: (() -> Any?)?,
        onTick: (Long) -> Unit,
        flags: Int = 0
    ): Job = scope.launch {
        val end = System.currentTimeMillis() + millis
        while (true) {
            val left = end - System.currentTimeMillis()
            if (left <= 0) break
            withContext(Dispatchers.Main.immediate) { onTick(left) }
            delay(minOf(1000L, left))
        }
        withContext(Dispatchers.Main.immediate) { onFinish?.invoke() }
    }

    /** Runs [block] in [scope] after [delayMillis]. */
    @JvmStatic
    fun launchDelayed(scope: CoroutineScope, delayMillis: Long, block: () -> Unit): Job = scope.launch {
        delay(delayMillis)
        block()
    }

    private fun pow10(n: Int): Long {
        var r = 1L
        repeat(n.coerceAtLeast(0)) { r *= 10 }
        return r
    }
}
