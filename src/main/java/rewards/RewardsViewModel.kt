package rewards

/**
 * The view model the view-model component builds under this name: it is [app.profile.ui.SpecialRewardsViewModel], which takes the
 * same dependencies in the same order.
 */
typealias RewardsViewModel = app.profile.ui.SpecialRewardsViewModel
