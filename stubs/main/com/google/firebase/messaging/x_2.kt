// Stand-in for an unavailable library internal: a connectivity monitor whose field b holds its listener.
package com.google.firebase.messaging

/** Holds the listener told about connectivity changes. */
class x_2 {
    @JvmField
    var b: Any? = null
}
