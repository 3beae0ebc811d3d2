package app.checkout.ui

import android.view.View
import app.address.MessageDialog
import app.locationpicker.LocationPickerFragment
import app.payment.result.BottomSheetHost
import app.dialogs.PromptDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** Bottom sheet callback shared by several sheets; [kind] selects how [target] reacts.
 * The payment options and product sheets are pushed back to expanded when dragged,
 * the location picker turns off its map and search when collapsed or half expanded,
 * and the dialogs are closed once their sheet is hidden. */
class SheetCallback(
    val target: Any,
    val kind: Int,
) : BottomSheetBehavior.BottomSheetCallback() {
    /**
     * Called for every sheet state change, so each kind filters on the one state it cares about
     * and ignores the rest; a wrong target type for a kind throws a cast exception only once that
     * state arrives.
     */
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (kind) {
            // Forcing the state back while a drag is under way means the payment sheet can never
            // be pulled down or closed by hand.
            0 -> if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                (target as PaymentOptionsFragment).bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            }
            1 -> if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                (target as ProductFragment).bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            }
            // Both the collapsed and the half expanded state turn off the map and search; nothing
            // here turns them back on when the sheet expands again.
            2 -> if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HALF_EXPANDED) {
                (target as LocationPickerFragment).also {
                    it.mapEnabled = false; it.searchEnabled = false }
            }
            // Hiding the sheet by swipe cancels the dialog, so its cancel handling runs as for a
            // back press.
            3 -> if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                (target as MessageDialog).cancel()
            }
            4 -> if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                (target as PromptDialog).cancel()
            }
            else -> if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                (target as BottomSheetHost).dismissSheet()
            }
        }
    }

    /**
     * The payment sheet is also reset to expanded on every slide frame, on top of the drag check
     * above.
     */
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        when (kind) {
            0 -> (target as PaymentOptionsFragment).bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
            else -> Unit // the other sheets ignore slides
        }
    }
}
