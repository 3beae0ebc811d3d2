package app.items

import app.util.PriceFormatter
import com.app.tgtg.model.remote.payment.Price
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Formatting and countdown helpers of the item cards.
 */
object ItemUtils {
    /** Counts [millis] down in [scope], passing the remaining milliseconds to [onTick]. */
    @JvmStatic
    fun startCountdown(scope: CoroutineScope, millis: Long, onFinish: (() -> Any?)?, onTick: (Long) -> Unit, flags: Int = 0): Job =
        PriceFormatter.startTimer(scope, millis, onFinish?.let { finish -> { finish(); Unit } }, onTick, flags)

    @JvmStatic
    fun formatDistance(km: Double?): String = PriceFormatter.formatDistance(km)

    @JvmStatic
    fun formatPrice(price: Price?, mode: Int = 0): String = PriceFormatter.formatPrice(price, mode)
}
