package dialogs

/** Told when the user leaves a dialog with its back control. */
interface DialogListener {
    fun onBackClicked()
}
