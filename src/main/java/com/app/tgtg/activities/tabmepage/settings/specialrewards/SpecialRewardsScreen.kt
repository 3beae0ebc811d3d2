package com.app.tgtg.activities.tabmepage.settings.specialrewards

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import app.rewards.specialrewards.RewardSelectionLambda
import app.rewards.specialrewards.SpecialRewardsLambda
import app.rewards.specialrewards.SpecialRewardsViewModel
import com.app.tgtg.R
import com.app.tgtg.model.remote.specialrewards.SpecialReward

/**
 * The special rewards screen: the user's rewards, soon-expiring ones marked, and a dialog to claim
 * the picked one.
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
        Text(stringResource(R.string.special_rewards_title), fontSize = 22.sp)
        Spacer(Modifier.height(12.dp))
        claimedMessage.value?.let { Text(it, modifier = Modifier.padding(bottom = 8.dp)) }
        if (claiming) CircularProgressIndicator(modifier = Modifier.padding(16.dp))
        val list = rewards?.specialRewards.orEmpty()
        if (list.isEmpty() && !claiming) {
            Text(stringResource(R.string.special_rewards_empty))
        }
        val onSelect = RewardSelectionLambda(activity, dialogVisible, 0)
        LazyColumn(modifier = Modifier.fillMaxWidth()) {
            items(list) { reward -> RewardRow(reward) { onSelect(reward) } }
        }
    }

    val reward = selected
    if (dialogVisible.value && reward != null) {
        AlertDialog(
            onDismissRequest = { dialogVisible.value = false },
            title = { Text(reward.storeName.orEmpty()) },
            text = { Text(reward.rewardFullText.orEmpty()) },
            confirmButton = {
                TextButton(onClick = {
                    dialogVisible.value = false
                    SpecialRewardsLambda(activity, 2).invoke()
                }) { Text(stringResource(R.string.special_rewards_claim)) }
            },
            dismissButton = {
                TextButton(onClick = { dialogVisible.value = false }) { Text(stringResource(R.string.privacy_action_cancel)) }
            },
        )
    }
}

@Composable
private fun RewardRow(reward: SpecialReward, onClick: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 12.dp)) {
        Text(reward.storeName.orEmpty(), fontSize = 16.sp)
        Text(reward.rewardFullText.orEmpty(), fontSize = 14.sp)
        val expiration = reward.expirationDate
        if (expiration != null && SpecialRewardsViewModel.isExpiringSoon(expiration)) {
            Text(stringResource(R.string.special_rewards_expiring_soon), fontSize = 13.sp)
        }
    }
}
