package app.login

import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions

/**
 * Google sign-in for the landing screen: [signInIntent] starts the account picker; the screen hands
 * the returned id token (or the failure) to [listener].
 */
class GoogleLoginSetup(context: Context, serverClientId: String, val listener: Listener?) {

    /** Receives the outcome of a Google sign-in. */
    interface Listener {
        fun onTokenReceived(idToken: String?)
        fun onLoginFailed()
    }

    private val client = GoogleSignIn.getClient(
        context,
        GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(serverClientId)
            .requestEmail()
            .build(),
    )

    val signInIntent: Intent
        get() = client.signInIntent
}
