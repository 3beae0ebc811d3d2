// Stand-in for an unavailable library internal: the measurement service's merged worker task (kind 22: triggers available).
package app.dialogs

import measurement.MeasurementRuntime

/** A task run on the measurement worker; kind selects what it does with target. */
class FailureResult(private val target: Any?, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 22) (target as MeasurementRuntime).onTriggersAvailable()
    }
}
