/*
 * Posted for a PaymentOptionsFragment to send its checkout flow to the donation or checkout route
 * and then tell the user about the result. This happens only while the fragment is added. Action 0
 * also clears bottomSheetShown, refreshes the view model and shows an alert dialog over the
 * fragment's view. Any other action shows a message through showMessage instead.
 */
package app.checkout.ui

import app.address.AlertDialogBuilder

class PaymentDialogRunnable(private val fragment: PaymentOptionsFragment, private val action: Int) : Runnable{
    override fun run() {
        when (action) {
            0 -> {
                // Returns before touching the activity, the view or the navigation when the
                // fragment is not added.
                if (!fragment.isAdded) {
                    return
                } else if (fragment.viewModel.isDonation) {
                    val cf = fragment.checkoutFlow
                    // When checkoutFlow is null, navigation is skipped but the code below still
                    // runs.
                    cf?.navigate("donation")
                } else {
                    val cf = fragment.checkoutFlow
                    cf?.navigate("checkout")
                }
                // When the activity is finishing, the flag reset, the refresh and the dialog are
                // all skipped, but navigation has already happened.
                if (!fragment.requireActivity().isFinishing) {
                    fragment.bottomSheetShown = false
                    fragment.viewModel.refresh()
                    val builder = AlertDialogBuilder(fragment.requireActivity())
                    builder.setTitle(2132018333)
                    builder.setMessage(2132018332)
                    builder.setPositiveButton(android.R.string.ok)
                    builder.cancelable = true
                    // requireView throws if the fragment has no view; the dialog is shown over
                    // the fragment's view.
                    val view = fragment.requireView()
                    builder.setParentView(view)
                    builder.show()
                }
                return
            }
            else -> {
                if (!fragment.isAdded) {
                    return
                } else if (fragment.viewModel.isDonation) {
                    val cf = fragment.checkoutFlow
                    cf?.navigate("donation")
                } else {
                    val cf = fragment.checkoutFlow
                    cf?.navigate("checkout")
                }
                // Unlike action 0, this path leaves bottomSheetShown and the view model alone and
                // does not check whether the activity is finishing.
                fragment.showMessage(2132018645, 2132018644)
                return
            }
        }
    }
}
