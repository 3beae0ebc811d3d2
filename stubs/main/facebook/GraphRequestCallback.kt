// Stand-in for an unavailable library internal: the Facebook SDK's adapter from a Graph request callback to a JSON callback.
package facebook

import com.facebook.GraphRequest
import com.facebook.GraphResponse

/** Hands the JSON object of a Graph response to [callback]; kind 2 is the profile request. */
class GraphRequestCallback(
    private val callback: GraphRequest.GraphJSONObjectCallback,
    private val kind: Int,
) : GraphRequest.Callback {
    override fun onCompleted(response: GraphResponse) {
        callback.onCompleted(response.getJSONObject(), response)
    }
}
