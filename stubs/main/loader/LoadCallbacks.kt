// Stand-in for an unavailable library internal: the loader callbacks of the Google sign-in screen.
package loader

import signin.SignInLoader

/** Creates the loader that waits for the sign-in clients. */
interface LoadCallbacks {
    fun createClient(): SignInLoader
}
