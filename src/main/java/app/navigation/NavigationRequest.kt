package app.navigation

import android.os.Bundle

/** A screen to open: its activity class and the extras to start it with. */
data class NavigationRequest(val activityClass: Class<*>, val extras: Bundle)
