package app.math

import kotlin.math.roundToLong

/**
 * Number helpers for values sent to tracking.
 */
object MathUtils {
    /** Rounds a distance in kilometres to one decimal, e.g. 8.045 gives 8.0. */
    fun roundDistance(distanceKm: Double): Double = (distanceKm * 10).roundToLong() / 10.0
}
