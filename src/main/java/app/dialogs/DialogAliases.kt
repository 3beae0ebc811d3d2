package app.dialogs

/** The app's message dialog, under the name the layout listeners use. */
typealias AlertDialogBuilderAlias = app.address.AlertDialogBuilder

/** The app's message dialog, under the name the payment sheet's event observer uses. */
typealias AlertDialogBuilder2 = app.address.AlertDialogBuilder

/**
 * The bottom-sheet dialog under the name the sheet callbacks give it (the other
 * files import Material's BottomSheetDialog as PromptDialog).
 */
typealias PromptDialog = com.google.android.material.bottomsheet.BottomSheetDialog
