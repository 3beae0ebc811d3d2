package app.shared

/**
 * Compose runtime helpers used by code that composes with an explicit composer.
 */
object ComposeRuntime {
    /** The low bit of each 3-bit parameter slot of the changed flags (bit 0 holds force). */
    private const val CHANGED_LOW_BITS = 0b001_001_001_001_001_001_001_001_001_001_0
    private const val CHANGED_HIGH_BITS = CHANGED_LOW_BITS shl 1
    private const val UNCHANGED_BITS = (CHANGED_LOW_BITS or CHANGED_HIGH_BITS).inv()

    /**
     * The changed flags a composable passes on when it is called again by its restart scope: a
     * parameter marked "different" was already applied, so it becomes "same"; "same", "static"
     * and "uncertain" stay as they are. (The runtime's own function is internal.)
     */
    @JvmStatic
    fun updateChangedFlags(flags: Int): Int {
        val lowBits = flags and CHANGED_LOW_BITS
        val highBits = flags and CHANGED_HIGH_BITS
        return (flags and UNCHANGED_BITS) or (lowBits or (highBits shr 1)) or ((lowBits shl 1) and highBits)
    }
}
