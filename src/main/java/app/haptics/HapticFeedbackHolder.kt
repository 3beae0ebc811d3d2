package app.haptics

/**
 * A haptic pattern to play and the callback to run when it is triggered.
 */
class HapticFeedbackHolder(
    var hapticData: HapticData? = null,
    var onTrigger: (() -> Unit)? = null,
) {
    /**
     * How the pattern feels: the number of pulses, their frequency (1 to 100 pulses a second) and
     * their intensity (1 to 100).
     */
    data class HapticData(val pulseCount: Int, val frequency: Int, val intensity: Int)
}
