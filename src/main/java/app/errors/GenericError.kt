package app.errors

import app.discover.DiscoverLoadState

/**
 * Something went wrong; [cause] tells the screen what (e.g. which step failed). [GenericError]
 * used as a value is the error without a cause.
 */
open class GenericError(val cause: Any? = null) : DiscoverLoadState() {
    companion object : GenericError()
}
