package ixbenia.internal

/**
 * Receives the value a solved captcha hands back from the page.
 */
fun interface CaptchaSuccessHandler {
    fun onSuccess(value: String?)
}
