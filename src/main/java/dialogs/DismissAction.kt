package dialogs

/**
 * Dialog button action that does nothing beyond the dialog closing itself.
 */
object DismissAction {
    val INSTANCE: () -> Any? = { Unit }
}
