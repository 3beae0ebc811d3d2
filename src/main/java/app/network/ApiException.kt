package app.network

/** The error with a code the order screens report; the app's class for it is [app.errors.ApiException2]. */
typealias ApiException = app.errors.ApiException2
