package web

import android.app.Activity
import android.webkit.JavascriptInterface

/**
 * Exposed to the web screen's pages as "Android", so a page can close the screen it is shown in.
 */
class WebAppInterface(private val activity: Activity) {

    @JavascriptInterface
    fun close() {
        activity.runOnUiThread { activity.finish() }
    }
}
