package specialrewards

/**
 * The view model the view-model component builds under this name: it is [app.rewards.specialrewards.SpecialRewardsViewModel], which takes the
 * same dependencies in the same order.
 */
typealias SpecialRewardsViewModel = app.rewards.specialrewards.SpecialRewardsViewModel
