package app.checkout2

/**
 * The checkout's parcel and payment-choice state and its order, payment and price steps are one
 * view model: the dependency graph names it `CheckoutViewModel2` where it builds it from the
 * checkout's saved state and repositories (the members of `checkout/CheckoutViewModel.kt`) and
 * `CheckoutViewModel` where its checkout screens and coroutines use it (`CheckoutViewModel.kt` of
 * this package, built on the other). Both names are the one class, so the delivery step and the
 * checkout sheet of an activity share one instance.
 */
typealias CheckoutViewModel2 = CheckoutViewModel
