/*
 * Converts a GenericActionConfiguration into a CheckoutConfiguration by copying its shared
 * settings and adding each nested action configuration through the builder block.
 */
package com.adyen.checkout.action.core

import com.adyen.checkout.components.core.CheckoutConfiguration

fun GenericActionConfiguration.toCheckoutConfiguration(): CheckoutConfiguration {
    return CheckoutConfiguration(
        environment = environment,
        clientKey = clientKey,
        shopperLocale = this.shopperLocale,
        amount = amount,
        analyticsConfiguration = analyticsConfiguration,
    ) {
        this@toCheckoutConfiguration.getAllConfigurations().forEach {
            addActionConfiguration(it)
        }
    }
}
