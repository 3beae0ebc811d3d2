package search

/**
 * The view model the view-model component builds under this name: it is [app.donations.ui.DonationViewModel], which takes the
 * same dependencies in the same order.
 */
typealias SearchViewModel = app.donations.ui.DonationViewModel
