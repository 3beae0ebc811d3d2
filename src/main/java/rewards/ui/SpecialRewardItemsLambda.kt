/*
 * Returns a lambda that the list calls with an index into rewards, so every index the list asks
 * for must be below rewards.size. Both variant branches show the same voucher and differ only in
 * the click handler passed down.
 */
package rewards.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.app.tgtg.model.remote.specialrewards.SpecialReward
import app.util.DateFormatter
import vouchers.SpecialRewardVoucherItem

/**
 * Lambda usado en items para renderizar SpecialRewardVoucherItem.
 * Comprueba la fecha de expiración de cada recompensa con dateFormatter.
 */
fun SpecialRewardItemsLambda(
    rewards: List<SpecialReward>,
    dateFormatter: DateFormatter,
    onClick: (SpecialReward) -> Unit,
    variant: Int
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    when (variant) {
        // Variant 0 passes a new click lambda on each recomposition, and that lambda looks up the
        // reward by index again.
        0 -> {
            val reward = rewards[index]
            val expirationDate = rewards[index].expirationDate

            SpecialRewardVoucherItem(
                reward = reward,
                isExpired = dateFormatter.isExpired(expirationDate),
                onClick = { onClick(rewards[index]) }
            )
        }
        else -> {
            // Any other variant value, negative ones included, lands here; its handler forwards
            // whatever reward the voucher passes to it instead of reading rewards again.
            val reward = rewards[index]
            val expirationDate = rewards[index].expirationDate
            val expired = dateFormatter.isExpired(expirationDate)
            // El callback se recuerda mientras onClick no cambie
            val eventHandler = remember(onClick) {
                { clicked: SpecialReward -> onClick(clicked) }
            }
            SpecialRewardVoucherItem(
                reward = reward,
                isExpired = expired,
                onClick = eventHandler
            )
        }
    }
}
