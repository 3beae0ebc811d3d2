package F6

/**
 * Told the new checked state of a daily reminder day when the user toggles it.
 */
fun interface SettingsListener {
    operator fun invoke(checked: Boolean)
}
