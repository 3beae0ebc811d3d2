package app.login

import android.app.Activity
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult

/**
 * Facebook login for the landing screen. The screen passes its activity results to
 * [callbackManager]; the outcome goes to [callback].
 */
class FacebookLoginSetup(val callback: Callback?) {

    /** Receives the outcome of a Facebook login. */
    interface Callback {
        fun onTokenReceived(accessToken: String)
        fun onCancel()
        fun onError(message: String?)
    }

    val callbackManager: CallbackManager = CallbackManager.Factory.create()

    init {
        LoginManager.getInstance().registerCallback(
            callbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult) {
                    callback?.onTokenReceived(result.accessToken.token)
                }

                override fun onCancel() {
                    callback?.onCancel()
                }

                override fun onError(error: FacebookException) {
                    callback?.onError(error.message)
                }
            },
        )
    }

    /** Starts the Facebook login, asking for the profile and the e-mail address. */
    fun logIn(activity: Activity) {
        LoginManager.getInstance().logInWithReadPermissions(activity, listOf("public_profile", "email"))
    }
}
