package app.dialogs

/** The app's message dialog, under the name the layout listeners use. */
typealias AlertDialogBuilderAlias = app.address.AlertDialogBuilder
