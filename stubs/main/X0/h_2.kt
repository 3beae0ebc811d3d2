// Stand-in for an unavailable library internal: the fields of a callback-to-future completer (package-private in the concurrent-futures library).
package X0

import androidx.concurrent.futures.ResolvableFuture

/** Completer of a future: [a] tag, [b] the future, [c] its cancellation future, [d] set once an outcome was attempted. */
class h_2 {
    @JvmField var a: Any? = null
    @JvmField var b: SafeFuture? = SafeFuture()
    @JvmField var c: Any? = null
    @JvmField var d = false

    /** The future handed out; [b] holds its settable delegate. */
    class SafeFuture(@JvmField val b: Delegate = Delegate())

    /** Settable future: [cancel], [k] fails it, [j] completes it; each returns whether it took effect. */
    class Delegate(@JvmField val future: ResolvableFuture<Any?> = ResolvableFuture.create()) {
        fun cancel(mayInterrupt: Boolean): Boolean = future.cancel(mayInterrupt)
        fun k(cause: Throwable): Boolean = future.setException(cause)
        fun j(value: Any?): Boolean = future.set(value)
    }
}
