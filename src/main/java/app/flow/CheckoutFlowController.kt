package app.flow

import androidx.navigation.NavHostController

/**
 * The navigation controller of a screen's Compose nav graph, under the name the voucher and order
 * screens' helpers give it (they navigate through it and track the route they open).
 */
typealias CheckoutFlowController = NavHostController
