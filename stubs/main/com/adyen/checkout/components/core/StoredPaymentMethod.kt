// Stand-in for the payment SDK (Adyen Checkout 5 is not on Maven Central); only the members the app calls.
package com.adyen.checkout.components.core

import org.json.JSONObject

/** A payment method the shopper saved with the provider earlier. */
data class StoredPaymentMethod(var type: String? = null, var name: String? = null, var id: String? = null) {

    companion object {
        @JvmField
        val SERIALIZER: PaymentMethod.Serializer<StoredPaymentMethod> = object : PaymentMethod.Serializer<StoredPaymentMethod> {
            override fun deserialize(jsonObject: JSONObject) = StoredPaymentMethod(
                jsonObject.optString("type").ifEmpty { null },
                jsonObject.optString("name").ifEmpty { null },
                jsonObject.optString("id").ifEmpty { null },
            )

            override fun serialize(modelObject: StoredPaymentMethod) = JSONObject().apply {
                modelObject.type?.let { put("type", it) }
                modelObject.name?.let { put("name", it) }
                modelObject.id?.let { put("id", it) }
            }
        }
    }
}
