// Stand-in for the payment SDK (Adyen Checkout 5 is not on Maven Central); only the members the app calls.
package com.adyen.checkout.components.core

import org.json.JSONObject

/** A payment method as the provider describes it. */
data class PaymentMethod(var type: String? = null, var name: String? = null) {

    /** Reads and writes the provider's JSON form. */
    interface Serializer<T> {
        fun deserialize(jsonObject: JSONObject): T
        fun serialize(modelObject: T): JSONObject
    }

    companion object {
        @JvmField
        val SERIALIZER: Serializer<PaymentMethod> = object : Serializer<PaymentMethod> {
            override fun deserialize(jsonObject: JSONObject) =
                PaymentMethod(jsonObject.optString("type").ifEmpty { null }, jsonObject.optString("name").ifEmpty { null })

            override fun serialize(modelObject: PaymentMethod) = JSONObject().apply {
                modelObject.type?.let { put("type", it) }
                modelObject.name?.let { put("name", it) }
            }
        }
    }
}
