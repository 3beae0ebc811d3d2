package vouchers

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.commands.CardContentLambda
import com.app.tgtg.model.remote.specialrewards.SpecialReward

/**
 * A special reward shown as a card (kind 0 of [CardContentLambda]: store, reward text, state line);
 * an expired reward is drawn inactive and cannot be tapped.
 */
@Composable
fun SpecialRewardVoucherItem(reward: SpecialReward, isExpired: Boolean, onClick: (SpecialReward) -> Unit) {
    @Suppress("UNCHECKED_CAST")
    Card(
        modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp)
            .clickable(enabled = !isExpired) { onClick(reward) },
        content = CardContentLambda(0, reward, isExpired) as @Composable ColumnScope.() -> Unit,
    )
}
