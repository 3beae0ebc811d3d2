/*
 * Single-method callback, called with no arguments and returning nothing.
 */
package app.checkout.ui;

public interface OrderActionCallback {
    void onResult();
}
