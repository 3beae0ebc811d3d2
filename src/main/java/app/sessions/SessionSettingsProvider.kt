package app.sessions

import kotlin.time.Duration

/** Session settings of one source; a null value leaves the setting to the next source. */
interface SessionSettingsProvider {
    suspend fun ignoreEvent()

    val sessionsEnabled: Boolean?

    val restartTimeout: Duration?

    val samplingRate: Double?
}
