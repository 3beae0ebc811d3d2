/*
 * Fetches a special reward by id and publishes it only on success; failures are ignored, and
 * loading always ends.
 */
package app.actions

internal suspend fun SurpriseBagOrderViewModel.fetchSpecialReward(rewardId: String) {
    loadingSignal.emit(true)
    val result = specialRewardStore.fetchReward(rewardId)
    if (result.isSuccess) {
        specialReward.emit(result.getOrThrow())
    }
    loadingSignal.emit(false)
}
