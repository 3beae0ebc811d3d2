// Stand-in for the payment SDK's await component (Adyen Checkout 5 is not on Maven Central): the
// shopper confirms in another app, which the stand-in does not have; nothing is shown, the app's
// status poll says how the payment ends (unpaid unless a test sets PaymentStandIn.outcome).
package com.adyen.checkout.await

import android.app.Activity
import com.adyen.checkout.components.core.action.Action

class AwaitComponent {
    /** Waits for the shopper's other app; the stand-in shows nothing. */
    fun handleAction(action: Action, activity: Activity) {}
}
