package webclient

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.app.tgtg.customview.WebView as AppWebView
import com.app.tgtg.customview.WebView.Companion.showErrorDialog

/**
 * Web client of the app's web views: shows the web view's progress view while a page loads, keeps
 * http(s) links inside the web view and hands other links (mail, phone, app links) to the system.
 * kind names the owner: 2 the web screen, 3 the web view itself.
 */
class AppWebViewClient(private val owner: Any, private val kind: Int) : WebViewClient() {

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        (view as? AppWebView)?.progressView?.visibility = View.VISIBLE
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        (view as? AppWebView)?.progressView?.visibility = View.GONE
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val scheme = request.url.scheme?.lowercase()
        if (scheme == "http" || scheme == "https") return false
        return try {
            view.context.startActivity(Intent(Intent.ACTION_VIEW, request.url))
            true
        } catch (e: ActivityNotFoundException) {
            // Nothing on the device opens this link, so the web view is left where it is.
            true
        }
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        super.onReceivedError(view, request, error)
        if (!request.isForMainFrame) return
        val webView = view as? AppWebView ?: return
        webView.progressView?.visibility = View.GONE
        webView.showErrorDialog(error.description.toString())
    }
}
