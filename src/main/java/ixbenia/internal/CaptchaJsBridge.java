/*
 * Lets page JavaScript report a solved captcha by passing the given value on to a handler.
 */
package ixbenia.internal;

import android.webkit.JavascriptInterface;

public final class CaptchaJsBridge {
    public final CaptchaSuccessHandler callback;

    public CaptchaJsBridge(CaptchaSuccessHandler callback) {
        this.callback = callback;
    }

    /**
     * Exposed to WebView JavaScript; when the handler is null, calls do nothing.
     */
    @JavascriptInterface
    public void onCaptchaSuccess(String value) {
        CaptchaSuccessHandler callback = this.callback;
        if (callback != null) {
            callback.onSuccess(value);
        }
    }
}
