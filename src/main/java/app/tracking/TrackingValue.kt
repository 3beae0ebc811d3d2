package app.tracking

/**
 * Fixed parameter values of tracked events.
 */
object TrackingValue {
    /** The event came from the discover screen. */
    const val DISCOVER = "Discover"
}
