package app.errors

import app.discover.DiscoverLoadState

/**
 * A list failed to load for a reason other than the connection.
 */
object DiscoverLoadError : DiscoverLoadState()
