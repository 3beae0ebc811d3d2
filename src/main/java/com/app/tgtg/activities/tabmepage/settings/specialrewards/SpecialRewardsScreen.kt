package com.app.tgtg.activities.tabmepage.settings.specialrewards

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import android.view.LayoutInflater
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.viewinterop.AndroidView
import app.commands.RedeemSeekBarListener
import app.rewards.specialrewards.RewardSelectionLambda
import app.rewards.specialrewards.RewardStatus
import app.commands.ViewBindingInflater
import app.rewards.specialrewards.SpecialRewardsLambda
import app.rewards.specialrewards.SpecialRewardsViewModel
import com.app.tgtg.R
import com.app.tgtg.model.remote.specialrewards.SpecialReward
import rewards.ui.ItemContentLambda

/**
 * The special rewards screen: the user's rewards with their state, soon-expiring ones marked, and
 * a dialog for the picked one, where sliding the redeem bar to its end redeems a reward not yet
 * redeemed.
 */
@Composable
fun SpecialRewardsScreen(viewModel: SpecialRewardsViewModel) {
    val activity = LocalContext.current as SpecialRewardsActivity
    val rewards by viewModel.rewardsState.collectAsState()
    val claiming by viewModel.claimingState.collectAsState()
    val selected by viewModel.selectedRewardState.collectAsState()
    val dialogVisible = remember { mutableStateOf(false) }
    val claimedText = stringResource(R.string.special_rewards_claimed)
    val claimedMessage = remember { mutableStateOf<String?>(null) }

    LaunchedEffect(viewModel) {
        viewModel.claimEventFlow.collect { claimed ->
            if (claimed) {
                claimedMessage.value = claimedText
                viewModel.loadSpecialRewards()
            }
        }
    }

    Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
        TextButton(onClick = { SpecialRewardsLambda(activity, 0).invoke() }) {
            Text(stringResource(R.string.contact_us_back))
        }
        val list = rewards?.specialRewards.orEmpty()
        val onSelect = RewardSelectionLambda(activity, dialogVisible, 0)
        LazyColumn(modifier = Modifier.fillMaxWidth()) {
            item(content = ItemContentLambda.INSTANCE_ZERO)
            claimedMessage.value?.let { item { Text(it, modifier = Modifier.padding(bottom = 8.dp)) } }
            if (claiming) item { CircularProgressIndicator(modifier = Modifier.padding(16.dp)) }
            items(list) { reward -> RewardRow(reward) { onSelect(reward) } }
            // Nothing to list: an image with a title when the user has no rewards, or with a
            // message when none could be loaded (offline, or the request failed).
            if (list.isEmpty() && !claiming) {
                item(content = if (rewards == null) ItemContentLambda.INSTANCE_TWO else ItemContentLambda.INSTANCE_ONE)
            }
        }
    }

    val reward = selected
    if (dialogVisible.value && reward != null) {
        val scope = rememberCoroutineScope()
        val slide = remember { mutableFloatStateOf(1f) }
        AlertDialog(
            onDismissRequest = { dialogVisible.value = false },
            title = { Text(reward.storeName.orEmpty()) },
            text = {
                Column {
                    Text(reward.rewardFullText.orEmpty())
                    RewardStatusText(reward)
                    // Only a reward not yet redeemed (nor expired) offers the redeem slider.
                    if (reward.status == RewardStatus.CLAIMED.name) {
                        Text(stringResource(R.string.special_rewards_redeem_hint), modifier = Modifier.padding(top = 12.dp))
                        AndroidView(
                            factory = { context ->
                                val binding = ViewBindingInflater(LayoutInflater.from(context), null, false)
                                val confirm = {
                                    dialogVisible.value = false
                                    SpecialRewardsLambda(activity, 2).invoke()
                                }
                                binding.orderSwiper.setOnSeekBarChangeListener(RedeemSeekBarListener(scope, binding, confirm, viewModel, slide))
                                binding.root
                            },
                            modifier = Modifier.fillMaxWidth(),
                        )
                    }
                }
            },
            confirmButton = {},
            dismissButton = {
                TextButton(onClick = { dialogVisible.value = false }) { Text(stringResource(R.string.privacy_action_cancel)) }
            },
        )
    }
}

/** Until when the reward is valid, or when it was redeemed or expired. */
@Composable
private fun RewardStatusText(reward: SpecialReward) {
    val day = { date: String? -> date.orEmpty().take(10) }
    when (reward.status) {
        RewardStatus.REDEEMED.name -> Text(stringResource(R.string.special_reward_redeemed, day(reward.redeemDate)), fontSize = 13.sp)
        RewardStatus.EXPIRED.name -> Text(stringResource(R.string.special_reward_expired, day(reward.expirationDate)), fontSize = 13.sp)
        else -> reward.expirationDate?.let { Text(stringResource(R.string.special_reward_expires, day(it)), fontSize = 13.sp) }
    }
}

@Composable
private fun RewardRow(reward: SpecialReward, onClick: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 12.dp)) {
        Text(reward.storeName.orEmpty(), fontSize = 16.sp)
        Text(reward.rewardFullText.orEmpty(), fontSize = 14.sp)
        RewardStatusText(reward)
        val expiration = reward.expirationDate
        if (reward.status == RewardStatus.CLAIMED.name && expiration != null && SpecialRewardsViewModel.isExpiringSoon(expiration)) {
            Text(stringResource(R.string.special_rewards_expiring_soon), fontSize = 13.sp)
        }
    }
}
