package app.errors

import app.discover.DiscoverLoadState

/**
 * A list failed to load because the server could not be reached.
 */
object DiscoverNetworkError : DiscoverLoadState()
