package loginstate

import androidx.annotation.StringRes

/**
 * Outcome of a login attempt posted to the landing screen: [status] is the login state code (4 is
 * a cancelled sign-in) and [messageRes] an optional string resource to show.
 */
data class StatusMessage(val status: Int, @StringRes val messageRes: Int?)
