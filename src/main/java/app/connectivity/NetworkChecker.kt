/*
 * Reports whether the device can reach the internet by reading the active network's capabilities
 * from the connectivity service, and falls back to the older network-info check when no
 * capabilities are reported.
 */
package app.connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Tells whether the device has a network connection that reaches the internet.
 */
object NetworkChecker {
    @JvmStatic
    fun isNetworkConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
        // When capabilities exist they alone decide, so the deprecated check below runs only when
        // none are reported, as with no active network.
        if (capabilities != null) return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        @Suppress("DEPRECATION")
        return manager.activeNetworkInfo?.isConnected == true
    }
}
