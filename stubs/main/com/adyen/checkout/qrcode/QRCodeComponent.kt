// Stand-in for the payment SDK's QR code component (Adyen Checkout 5 is not on Maven Central): no
// code is drawn; the app's status poll says how the payment ends (unpaid unless a test sets
// PaymentStandIn.outcome).
package com.adyen.checkout.qrcode

import android.app.Activity
import com.adyen.checkout.components.core.action.Action

class QRCodeComponent {
    /** The code of the last action handled. */
    var qrCodeData: String? = null
        private set

    fun handleAction(action: Action, activity: Activity) {
        qrCodeData = (action as? com.adyen.checkout.components.core.action.QrCodeAction)?.qrCodeData
    }
}
