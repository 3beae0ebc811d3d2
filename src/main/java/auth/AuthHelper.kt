package auth

import com.app.tgtg.activities.deeplink.DeepLinkActivity

/** Steps around sending the user to the login screen. */
object AuthHelper {

    /**
     * Runs before a link screen sends the user to login: the screen closes, so the session must no
     * longer call back into it when tokens are refreshed.
     */
    fun beforeLoginRedirect(activity: DeepLinkActivity) {
        activity.tokenManager.refreshCallback = null
    }
}
