package app.atomic

import java.util.concurrent.atomic.AtomicReference

/** A value a flow hands to an [AtomicHolder]. */
interface HeldValue

/** Keeps the latest value of a flow in [current]. */
class AtomicHolder {
    @JvmField
    val current = AtomicReference<HeldValue>()
}
