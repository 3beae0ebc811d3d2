package app.di

import android.app.Activity

/**
 * Opens an in-app web page from this activity (see [ActivityNavigator.openWebView]).
 */
fun Activity.openWebView(destination: String, url: String?, title: Int?, allowZoom: Boolean = false) =
    ActivityNavigator.openWebView(this, destination, url, title, allowZoom)
