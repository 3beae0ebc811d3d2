package callbacks

import app.login.FacebookLoginSetup
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import org.json.JSONObject

/**
 * Told the answer of a Facebook Graph request; kind 5 is the profile (name and e-mail) of user
 * [userId] read after a login: the login's access token goes to the login screen.
 */
class IndexedCallback(
    private val kind: Int,
    private val loginSetup: FacebookLoginSetup,
    private val userId: String,
) : GraphRequest.GraphJSONObjectCallback {
    override fun onCompleted(obj: JSONObject?, response: GraphResponse?) {
        val token = response?.request?.accessToken?.token ?: return
        loginSetup.callback?.onTokenReceived(token)
    }
}
