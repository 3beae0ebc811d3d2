package auth

import androidx.annotation.StringRes

/**
 * Result of an e-mail login step. [code] tells what happened (see the constants) and [messageRes]
 * is an optional string resource to show.
 */
data class AuthResult(val code: Int, @StringRes val messageRes: Int? = null) {
    companion object {
        const val SUCCESS = 0
        const val FAILED = 1
        const val WRONG_CODE = 2
        const val TOO_MANY_ATTEMPTS = 8
    }
}
