package errors

/** What a screen shows when its content failed to load (network, maintenance or a generic error). */
typealias ErrorResponse = app.discover.DiscoverLoadState
