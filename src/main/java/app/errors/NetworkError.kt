package app.errors

import app.discover.DiscoverLoadState

/**
 * The server could not be reached.
 */
object NetworkError : DiscoverLoadState()
