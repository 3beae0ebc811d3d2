/*
 * Wraps an inflated root view and its one web view; bind finds the web view by id and passes both
 * to the constructor, and content returns that same web view.
 */
package com.app.tgtg.databinding

import android.view.View
import androidx.viewbinding.ViewBinding
import com.app.tgtg.R
import com.app.tgtg.customview.WebView

/**
 * The store sign-up web page (activity_store_signup_web): one web view.
 */
class ActivityStoreSignupWebBinding(
    private val rootView: View,
    val webView: WebView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    /** The page's content: the web view. */
    val content: View get() = webView

    companion object {
        @JvmStatic
        fun bind(view: View): ActivityStoreSignupWebBinding {
            // A layout without web_view fails here, naming the missing id in the exception.
            val webView = view.findViewById<WebView>(R.id.web_view)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.web_view))
            return ActivityStoreSignupWebBinding(view, webView)
        }
    }
}
