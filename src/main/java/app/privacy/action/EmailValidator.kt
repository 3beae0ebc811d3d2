package app.privacy.action

import com.app.tgtg.R

/** Checks an e-mail address typed for a privacy request: -1 when it is usable, else the error text to show. */
class EmailValidator {
    fun apply(email: String?): Int? {
        val text = email?.trim().orEmpty()
        return if (text.isNotEmpty() && android.util.Patterns.EMAIL_ADDRESS.matcher(text).matches()) -1
        else R.string.privacy_action_email_invalid
    }
}
