// Stand-in for the payment SDK's 3D Secure 2 component (Adyen Checkout 5 is not on Maven Central):
// no challenge screen is shown. Handling an action hands back at once the details the SDK would
// send for the additional authorisation, carrying PaymentStandIn.challengeOutcome (refused unless
// a test sets it).
package com.adyen.checkout.adyen3ds2

import android.app.Activity
import com.adyen.checkout.components.core.PaymentStandIn
import com.adyen.checkout.components.core.action.Action

class Adyen3DS2Component(private val onDetails: (details: String) -> Unit) {

    /** Runs the 3DS2 step of [action]; its result goes to the details callback. */
    fun handleAction(action: Action, activity: Activity) {
        onDetails(PaymentStandIn.challengeDetails(action.paymentData))
    }
}
