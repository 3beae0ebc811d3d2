package app.payment.result

/**
 * A screen shown in a bottom sheet that closes once its sheet is hidden (SheetCallback kind 5, the
 * same step as Material's own dismiss callback of a BottomSheetDialogFragment).
 */
interface BottomSheetHost {
    /** Closes the screen's sheet. */
    fun dismissSheet()
}
