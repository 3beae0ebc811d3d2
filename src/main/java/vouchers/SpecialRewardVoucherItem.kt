package vouchers

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.app.tgtg.R
import com.app.tgtg.model.remote.specialrewards.SpecialReward
import uihelper.AppUiHelper

/**
 * A special reward shown as a voucher card with its state (valid until, redeemed or expired on a
 * day); an expired reward says so and cannot be tapped.
 */
@Composable
fun SpecialRewardVoucherItem(reward: SpecialReward, isExpired: Boolean, onClick: (SpecialReward) -> Unit) {
    Card(
        modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp)
            .clickable(enabled = !isExpired) { onClick(reward) },
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(reward.storeName.orEmpty(), fontSize = 16.sp)
            Text(reward.rewardFullText.orEmpty(), fontSize = 14.sp)
            Text(AppUiHelper.getRewardMessage(reward), fontSize = 13.sp)
            if (isExpired) Text(stringResource(R.string.special_rewards_expired), fontSize = 13.sp)
        }
    }
}
