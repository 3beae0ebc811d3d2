/*
 * Maps a click in ManufactureOverviewFragment to an action picked by the action code, in the form
 * of a (View) -> Unit function. Codes 0 to 2 ask the parent AddressPickerDialog to show its
 * validation fragment. Code 3 reloads the overview, and code 4 closes the picker and reports the
 * close. Any other code disables the content before reloading. The parent fragment must be an
 * AddressPickerDialog implementing the overview listener, or the casts throw.
 */
package app.address

import android.view.View
import app.checkout.ui.LegacyPaymentFragmentTags

class ClickHandler(
    private val fragment: ManufactureOverviewFragment,
    private val action: Int
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        when (action) {
            0 -> {
                ((fragment.parentFragment as ManufactureOverviewFragment.OrderOverViewListener) as AddressPickerDialog).showValidationFragment()
            }
            1 -> {
                ((fragment.parentFragment as ManufactureOverviewFragment.OrderOverViewListener) as AddressPickerDialog).showValidationFragment()
            }
            2 -> {
                ((fragment.parentFragment as ManufactureOverviewFragment.OrderOverViewListener) as AddressPickerDialog).showValidationFragment()
            }
            3 -> {
                ManufactureOverviewFragment.refresh(fragment)
            }
            4 -> {
                // The dialog is dismissed first, and then its listener, which must be a
                // LegacyPaymentFragmentTags, is told the overview closed, with the flags false and
                // true.
                val parent = (fragment.parentFragment as ManufactureOverviewFragment.OrderOverViewListener) as AddressPickerDialog
                parent.dismiss()
                (parent.listener as LegacyPaymentFragmentTags).onOverviewClosed(false, true)
            }
            else -> {
                // Clicks and enabling are turned off on the content root before the refresh
                // starts.
                fragment.binding.content.root.let { root ->
                    root.isClickable = false
                    root.isEnabled = false
                }
                ManufactureOverviewFragment.refresh(fragment)
            }
        }
    }
}
