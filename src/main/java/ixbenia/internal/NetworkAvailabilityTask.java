/*
 * Runnable that logs the change and then calls setNetworkAvailable on field b of the holder's
 * owner, cast to CaptchaActivity.
 */
package ixbenia.internal;

import co.ixbenia.sdk.CaptchaActivity;

import network.CaptchaNetworkCallback;

// Mode 0 marks the captcha view's network as available, any other mode as unavailable.
public final class NetworkAvailabilityTask implements Runnable {

    public final int mode;

    /**
     * holder.owner must be a CaptchaActivity when run executes, or the cast throws
     * ClassCastException.
     */
    public final CaptchaNetworkCallback holder;

    public NetworkAvailabilityTask(CaptchaNetworkCallback holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                IxbeNiaLog.log("setting captcha network availability to true");
                ((CaptchaActivity)this.holder.owner).b.setNetworkAvailable(true);
                break;

            // Any mode other than 0, including negative values, takes this branch.
            default:
                IxbeNiaLog.log("setting captcha network availability to false");
                ((CaptchaActivity)this.holder.owner).b.setNetworkAvailable(false);
                break;
        }
    }
}
