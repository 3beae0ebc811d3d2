package app.rewards.specialrewards

/** State of a special reward, as named by the `status` of a reward from the backend. */
enum class RewardStatus {
    CLAIMED,
    REDEEMED,
    EXPIRED,
}
