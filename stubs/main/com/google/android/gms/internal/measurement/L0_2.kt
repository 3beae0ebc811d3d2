// Stand-in for an unavailable library internal: a shared helper class of the shrunk build (null checks).
package com.google.android.gms.internal.measurement

/** Helpers the shrunk build shares between classes. */
object L0_2 {
    /** Throws a NullPointerException when [value] is null. */
    @JvmStatic
    fun z(value: Any?) {
        if (value == null) throw NullPointerException()
    }
}
