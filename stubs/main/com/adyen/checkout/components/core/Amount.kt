// Stand-in for the payment SDK (Adyen Checkout 5 is not on Maven Central); only the members the app calls.
package com.adyen.checkout.components.core

/** An amount in minor units of [currency]. */
data class Amount(var currency: String? = null, var value: Long = 0L)
