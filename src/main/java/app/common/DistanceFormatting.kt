package app.common

import app.util.PriceFormatter

/** The text of this distance in km, as item cards show it. */
fun Double.formatDistance(): String = PriceFormatter.formatDistance(this)

/** The text of [distance] in km (the plain-call form of [Double.formatDistance]). */
@JvmName("formatDistanceOf")
fun formatDistance(distance: Double): String = PriceFormatter.formatDistance(distance)
