package app.compose

import app.util.Destination
import app.util.MainActivityLauncher

/** Picks the tab the main screen opens on, for chained launcher calls. */
fun MainActivityLauncher.setDestination(tab: Destination): MainActivityLauncher = apply { destination = tab }
