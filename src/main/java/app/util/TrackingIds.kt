package app.util

import app.auth2.UserPrefs
import java.util.UUID

/** The ids the impression events carry: one session per app process, and the signed-in user. */
object TrackingIds {
    private val session: String = UUID.randomUUID().toString()

    fun sessionId(): String = session

    fun userId(): String? = UserPrefs.getUserId()
}
