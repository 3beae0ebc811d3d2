/*
 * Configures an Android WebView for the app's pages. It turns on DOM storage, JavaScript and file
 * access, uses wide viewport with overview mode, bypasses the cache and installs AppWebViewClient.
 * It also holds a caller-set activity and loading view, and showErrorDialog shows a generic error
 * dialog built on that activity.
 */
package com.app.tgtg.customview

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebSettings
import com.app.tgtg.R
import ui.WebViewLoadingCallback
import app.address.AlertDialogBuilder
import webclient.AppWebViewClient

/**
 * A null context throws a NullPointerException here, before the platform constructor runs.
 */
class WebView(context: Context?, attrs: AttributeSet?) : android.webkit.WebView(context!!, attrs) {

    /**
     * The generated setter is renamed on the JVM, because otherwise it would clash with the
     * explicit setActivity, which has the same signature.
     */
    @set:JvmName("assignActivity")
    var activity: Activity? = null
        get() = field

    /** The activity that shows this web view's dialogs. */
    fun setActivity(activity: Activity?) {
        this.activity = activity
    }
    @set:JvmName("assignProgressView")
    var progressView: TGTGLoadingView? = null
        get() = field

    /** The loading view this web view shows while a page loads. */
    fun setProgressView(progressView: TGTGLoadingView?) {
        this.progressView = progressView
    }

    fun setLoadingCallback(webViewLoadingCallback: WebViewLoadingCallback) {}

    init {
        settings.domStorageEnabled = true
        settings.javaScriptEnabled = true
        settings.allowFileAccess = true
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
        // LOAD_NO_CACHE makes every page load go to the network instead of using cached responses.
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        webViewClient = AppWebViewClient(this, 3)

    }

    companion object {

        /**
         * Declared as an extension inside the companion, so it can be called on a WebView only
         * where companion members are in scope. The builder is created even when activity is null;
         * the guard below decides whether anything is shown.
         */
        fun WebView.showErrorDialog(errorMessage: String) {
            val errorDialog = AlertDialogBuilder(this.activity)
            errorDialog.setTitle(R.string.generic_error_message)
            // The server-side or client error text is substituted into the format placeholder of
            // the generic message string.
            errorDialog.message = String.format(
                resources.getString(R.string.generic_error_message_with_error_message), errorMessage
            )
            errorDialog.iconRes = R.drawable.pc_sad
            // The dialog is skipped when no activity is set or the activity is finishing, because
            // its window may already be going away.
            if (this.activity != null && !this.activity!!.isFinishing) {
                errorDialog.show()
            }
        }


    }
}
