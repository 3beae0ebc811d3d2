package com.app.tgtg.activities.tabmepage.settings.specialrewards

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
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
import app.home.MultiActionLambda
import app.rewards.specialrewards.SpecialRewardsLambda
import app.rewards.specialrewards.SpecialRewardsViewModel
import com.app.tgtg.R
import rewards.ui.ItemContentLambda
import uihelper.AppUiHelper

/**
 * The special rewards screen: the user's rewards with their state (one row each through the list
 * builder, `MultiActionLambda` kind 6), and a dialog for the picked one, where sliding the redeem
 * bar to its end redeems a reward not yet redeemed.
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
        // Null while the first answer is awaited (the list's builder shows its placeholder then);
        // after a failed load the list is empty and the message below says why.
        val list = if (rewards == null && claiming) null else rewards?.specialRewards.orEmpty()
        val onSelect = RewardSelectionLambda(activity, dialogVisible, 0)
        LazyColumn(modifier = Modifier.fillMaxWidth()) {
            item(content = ItemContentLambda.INSTANCE_ZERO)
            claimedMessage.value?.let { item { Text(it, modifier = Modifier.padding(bottom = 8.dp)) } }
            if (claiming && list != null) item { CircularProgressIndicator(modifier = Modifier.padding(16.dp)) }
            MultiActionLambda(6, list, viewModel, onSelect).invoke(this)
            // Nothing to list: an image with a title when the user has no rewards, or with a
            // message when none could be loaded (offline, or the request failed).
            if (list != null && list.isEmpty() && !claiming) {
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
                    Text(AppUiHelper.getRewardMessage(reward), fontSize = 13.sp)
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
