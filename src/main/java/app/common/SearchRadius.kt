package app.common

import app.auth2.UserPrefs
import app.util.PriceFormatter

/**
 * The radius items are searched in, in kilometres: the one the user chose, else 5 miles in the
 * countries that measure in miles and 10 km elsewhere.
 */
fun searchRadius(): Double {
    val chosen = UserPrefs.selectedRadius
    return if (chosen > 0.0) chosen else if (PriceFormatter.isImperialUnits()) 8.045 else 10.0
}
