package app.navigation

import android.app.Activity
import androidx.annotation.StringRes
import app.di.ActivityNavigator
import app.util.Destination

// Shortcuts for opening the app's screens from an activity, as the deep link actions use them.

/**
 * Opens [destination] in the main screen. [deepLinkSource] names the link that led here; the main
 * screen is opened the same way whatever the source.
 */
fun Activity.openDestination(destination: Destination, deepLinkSource: String? = null) {
    ActivityNavigator.openDestination(this, destination)
}

/** Opens the help center. */
fun Activity.openHelpCenter() {
    ActivityNavigator.openHelpCenter(this)
}

/**
 * Opens the notification settings. [isScrollEnabled] tells that the screen was opened from a link;
 * the settings open the same way.
 */
fun Activity.openNotificationSettings(isScrollEnabled: Boolean = false) {
    ActivityNavigator.openNotificationSettings(this)
}

/** Opens the web page of [destination] with the title [titleString]. */
fun Activity.openWebViewDefault(destination: String, @StringRes titleString: Int) {
    ActivityNavigator.openWebViewDefault(this, destination, null, titleString)
}
