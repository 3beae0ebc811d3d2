// Stand-in for the payment SDK (Adyen Checkout 5 is not on Maven Central); only the members the app calls.
package com.adyen.checkout.googlepay

import android.app.Application
import android.content.Intent
import com.adyen.checkout.components.core.ComponentAvailableCallback
import com.adyen.checkout.components.core.PaymentMethod

/** The Google Pay component. Payment is not rebuilt here: Google Pay is never available. */
class GooglePayComponent {

    /** A result of the Google Pay sheet; the stand-in has nothing to take it. */
    fun handleActivityResult(resultCode: Int, data: Intent?) {}

    class Provider {
        /** Answers "not available" unless a test sets [available]. */
        fun isAvailable(
            application: Application,
            paymentMethod: PaymentMethod,
            configuration: GooglePayConfiguration?,
            callback: ComponentAvailableCallback,
        ) {
            callback.onAvailabilityResult(available, paymentMethod)
        }

        var available: Boolean = false
    }

    companion object {
        @JvmField
        val PROVIDER = Provider()
    }
}
