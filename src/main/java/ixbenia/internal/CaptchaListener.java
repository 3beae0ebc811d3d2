/*
 * Receives captcha outcomes: success, coded error, cancellation, dismissal and finished loading.
 */
package ixbenia.internal;

public interface CaptchaListener {

    void onCaptchaSuccess();

    void onError(int status, String description);

    void onCaptchaCancelled();

    void onCaptchaDismissed();

    void onCaptchaLoaded();
}
