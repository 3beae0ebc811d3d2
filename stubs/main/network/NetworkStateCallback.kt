// Stand-in for an unavailable library internal: the listener of a connectivity monitor.
package network

/** Told whether the device has a usable network after each connectivity change. */
interface NetworkStateCallback {
    fun onNetworkAvailable()
    fun onNetworkUnavailable()
}
