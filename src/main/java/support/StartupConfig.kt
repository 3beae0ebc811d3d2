package support

/**
 * Start-up settings read once when the application is created; [mode] 0 is the normal start.
 */
object StartupConfig {
    @JvmField
    var mode: Int = 0
}
