// Stand-in for the app's backend: the profile page's details (impact and latest badge), computed
// from the user's collected orders as the me page and badges are.
package app.backend

import com.app.tgtg.model.remote.profile.ProfilePageCO2Saved
import com.app.tgtg.model.remote.profile.response.ProfilePageResponse

/** Profile page answers for the users of [server]. */
class BackendProfilePage(private val server: BackendServer) {

    /** Money and CO2e saved by [email]'s collected orders and the latest badge they earned; pending orders are the app's own. */
    fun profileDetails(email: String): ProfilePageResponse = ProfilePageResponse(
        moneySaved = server.profile.moneySaved(email),
        co2Saved = ProfilePageCO2Saved(server.profile.co2eSaved(email)),
        latestBadge = server.rewards.userBadges(email).latestBadge,
    )
}
