package app.obnedor.storelogin

import android.app.Activity
import android.os.Bundle
import android.webkit.JavascriptInterface

/**
 * Exposed to the store sign-up page as "Android": the page asks the app to go to one of its
 * screens by a path, which [onPageTag] handles on the main thread.
 */
class BaseOrderView(
    private val activity: Activity,
    private val onPageTag: (String, Bundle?) -> Unit,
) {
    @JavascriptInterface
    fun navigate(path: String) {
        activity.runOnUiThread { onPageTag(path, null) }
    }
}
