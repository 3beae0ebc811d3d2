package app.profile.ui

import app.data.repository.UserRepository
import com.app.tgtg.model.remote.UserData

/** The signed-in user as the profile screen reads it: the session, the profile and its loyalty stamps. */
class ProfileUserState(private val userRepository: UserRepository) {
    /** The user's profile as last loaded. */
    val profile: UserData
        get() = userRepository.getProfile()

    fun isLoggedIn(): Boolean = userRepository.isLoggedIn()

    /** Stamps on the user's loyalty card; 0 without a card. */
    fun stampCount(): Int = userRepository.loyaltyStampCount()
}
