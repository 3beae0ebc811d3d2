// Stand-in for an unavailable library internal: a completion callback of the shrunk libraries.
package actions

/** Told when an operation failed, with what it failed with. */
interface CompletionCallback {
    fun onFailure(o: Any?)
}
