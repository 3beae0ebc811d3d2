package app.errors

/**
 * An error the backend or the app reports with a code, e.g. "ORDER_NOT_REDEEMABLE".
 */
class ApiException2(val code: String, override val message: String?, override val cause: Throwable?) :
    Exception(message ?: code, cause) {
    /** The code under the name the invitation calls read it. */
    val errorCode: String get() = code
}
