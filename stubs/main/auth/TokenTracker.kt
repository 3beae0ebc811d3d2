// Stand-in for an unavailable library internal: the Facebook SDK's access-token tracker, whose change callback only the SDK can reach.
package auth

import com.facebook.AccessToken

/** Told each time the current access token changes, with the token before and after. */
abstract class TokenTracker {
    abstract fun compareAndTrack(oldToken: AccessToken?, newToken: AccessToken?)
}
