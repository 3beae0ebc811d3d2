package sociallogin

import com.facebook.CallbackManager

/**
 * Facebook sign-in support of a screen: the screen passes the sign-in activity result to
 * [getCallbackManager], which hands it to the SDK's login callbacks.
 */
class SocialLoginHelper {
    private val callbackManager: CallbackManager = CallbackManager.Factory.create()

    fun getCallbackManager(): CallbackManager = callbackManager
}
