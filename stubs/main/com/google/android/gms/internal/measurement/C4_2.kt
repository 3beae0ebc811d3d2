// Stand-in for an unavailable library internal: the measurement service's flag-initialisation hook.
package com.google.android.gms.internal.measurement

/** Prepares the measurement flags before one is read; nothing to prepare here. */
object C4_2 {
    @JvmStatic
    fun a() {
    }
}
