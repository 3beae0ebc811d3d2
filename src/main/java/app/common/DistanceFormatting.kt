package app.common

import app.util.PriceFormatter

/** The text of this distance in km, as item cards show it. */
fun Double.formatDistance(): String = PriceFormatter.formatDistance(this)
