package app.error

import app.discover.DiscoverLoadState

/** Loading failed because the server could not be reached (no connection). */
object NoInternetError : DiscoverLoadState()
