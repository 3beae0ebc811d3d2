// Stand-in for an unavailable library internal: the Facebook login button's access-token tracker.
package login

import auth.TokenTracker
import com.facebook.AccessToken

/** Lets the login button refresh itself whenever the current access token changes. */
class LoginButtonTokenTracker(private val onTokenChanged: Runnable) : TokenTracker() {
    override fun compareAndTrack(oldToken: AccessToken?, newToken: AccessToken?) {
        onTokenChanged.run()
    }
}
