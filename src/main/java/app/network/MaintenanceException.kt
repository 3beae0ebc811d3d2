package app.network

import java.io.IOException

/**
 * A request could not be served because the backend is under maintenance, or, when
 * [isInternetIssue] is set, because the device has no working connection.
 */
class MaintenanceException(
    val isInternetIssue: Boolean = false,
    message: String? = null,
) : IOException(message)
