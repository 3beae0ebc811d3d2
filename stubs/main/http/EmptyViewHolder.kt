// Stand-in for an unavailable library internal: the HTTP client's certificate pinner with its chain cleaner (internal parts of the OkHttp library).
package http

import java.security.cert.Certificate

/** Certificate pinner; [chainCleaner] reduces a server chain to the path to a trusted root. */
class EmptyViewHolder(@JvmField val chainCleaner: ChainCleaner?) {

    /** Cleans certificate chains. */
    fun interface ChainCleaner {
        fun clean(hostname: String, chain: List<Certificate>): List<Certificate>?
    }
}
