package dialogs

/**
 * The hidden stores dialog's button: nothing to do beyond the dialog closing itself.
 */
object HiddenStoresPositiveAction : () -> Unit {
    override fun invoke() {
    }
}
