// Stand-in for an unavailable library internal: a success callback of the shrunk sign-in libraries.
package facebook

/** Told when an operation succeeded, with its result. */
interface FacebookResultCallback {
    fun onSuccess(o: Any?)
}
