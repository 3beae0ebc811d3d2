package app.testing

import app.auth2.AuthSession
import app.backend.Session
import app.di.AppComponent
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment

/** The app's own singleton component of the running test. */
fun appComponent(): AppComponent =
    (RuntimeEnvironment.getApplication() as com.app.tgtg.MainApplication).generatedComponent() as AppComponent

/**
 * Signs [email] in as a returning user: the backend stand-in knows the user and a session, and the
 * app's own session store holds that session's tokens, as after a login.
 */
fun signIn(email: String = "user@example.com"): Session {
    val backend = TestApplication.backend
    backend.addUser(email, "Alex")
    val session = Session(email, "at-" + UUID.randomUUID(), "rt-" + UUID.randomUUID(), System.currentTimeMillis() + 3_600_000)
    backend.sessions += session
    val authSession = appComponent().tokenManagerProvider.get() as AuthSession
    runBlocking { authSession.saveTokens(session.accessToken, session.refreshToken, 3600) }
    return session
}
