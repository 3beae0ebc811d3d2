/*
 * Supplies session settings from a Bundle of application meta-data and returns null for each
 * setting whose key is absent. The Context constructor reads the app's manifest meta-data through
 * PackageManager and falls back to Bundle.EMPTY when there is none. The no-argument constructor
 * starts from a fresh Bundle. setMessage and setTitle write resource IDs into the same Bundle
 * under other keys.
 */
package app.address

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import app.sessions.SessionSettingsProvider
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class SessionConfig private constructor(
    private val metaData: Bundle
) : SessionSettingsProvider {
    constructor(context: Context) : this(
        context.packageManager.getApplicationInfo(
            context.packageName,
            PackageManager.GET_META_DATA
        ).metaData ?: Bundle.EMPTY
    )

    constructor() : this(Bundle())

    override suspend fun ignoreEvent() {}

    /**
     * A null result means no value was configured, which is distinct from an explicit false.
     */
    override val sessionsEnabled: Boolean?
        get() = if (metaData.containsKey("firebase_sessions_enabled")) {
            metaData.getBoolean("firebase_sessions_enabled")
        } else {
            null
        }

    override val restartTimeout: Duration?
        get() = if (metaData.containsKey("firebase_sessions_sessions_restart_timeout")) {
            // The stored integer is taken as seconds, so 1800 becomes a 30-minute Duration.
            metaData.getInt("firebase_sessions_sessions_restart_timeout").toDuration(
                DurationUnit.SECONDS
            )
        } else {
            null
        }

    override val samplingRate: Double?
        get() = if (metaData.containsKey("firebase_sessions_sampling_rate")) {
            metaData.getDouble("firebase_sessions_sampling_rate")
        } else {
            null
        }

    fun setMessage(resId: Int) {
        metaData.putInt("message", resId)
    }

    fun setTitle(resId: Int) {
        metaData.putInt("title", resId)
    }
}
