// Stand-in for an unavailable library internal: the image loader's open file descriptor counter (internal to its library).
package O3

import java.io.File

/** Shared state for rate-limited checks of how many file descriptors the process holds. */
object g_2 {
    @JvmField val a = Any()
    @JvmField val b = File("/proc/self/fd")
    @JvmField var c = 0
    @JvmField var d = 0L
    @JvmField var e = true
}
