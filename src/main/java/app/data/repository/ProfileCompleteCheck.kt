package app.data.repository

import app.home.SessionPrefs
import kotlinx.coroutines.CoroutineScope

/**
 * Whether the user's profile is complete: no demographic question is left to ask in this session.
 */
class ProfileCompleteCheck(private val profileRepository: SettingsStore) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean = SessionPrefs.getDemographicScreens().isEmpty()
}
