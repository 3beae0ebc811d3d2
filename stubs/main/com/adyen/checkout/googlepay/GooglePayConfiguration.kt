// Stand-in for the payment SDK (Adyen Checkout 5 is not on Maven Central); only the members the app calls.
package com.adyen.checkout.googlepay

import com.adyen.checkout.components.core.Amount

/** Settings of a Google Pay payment. */
class GooglePayConfiguration(
    val amount: Amount? = null,
    val merchantAccount: String? = null,
    val isEmailRequired: Boolean = false,
)
