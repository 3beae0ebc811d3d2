package app.location

import app.auth2.UserPrefs

/** The stored browse location: how it was chosen and its coordinates (0.0 while unset). */
object LocationPreferences {
    fun locationName(): String = UserPrefs.getLocationState()

    fun latitude(): Double = UserPrefs.latitude()

    fun longitude(): Double = UserPrefs.longitude()
}
