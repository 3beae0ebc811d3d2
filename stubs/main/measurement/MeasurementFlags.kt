// Stand-in for an unavailable library internal: the measurement service's feature flags.
package measurement

/** The feature flags the measurement service checks; each one is off unless its default says so. */
object MeasurementFlags {
    @JvmField val APP_TRIGGERS = Flag("measurement.app_triggers", false)

    class Flag(val name: String, val defaultValue: Boolean)
}
