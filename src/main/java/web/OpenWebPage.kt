package web

import android.app.Activity
import app.di.ActivityNavigator

/** Opens [url] in the in-app web view of [activity]; [destination] names the page, [title] is its title resource. */
fun openWebPage(activity: Activity, destination: String, url: String?, title: Int) {
    ActivityNavigator.openWebPage(activity, destination, url, title)
}
