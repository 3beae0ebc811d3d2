package app.format

import app.util.PriceFormatter

/** The short text of a distance in km ("1.2 km", or miles where the locale uses them). */
fun getShortCurrencyString(distance: Double): String = PriceFormatter.formatDistance(distance)
