// Stand-in for the payment SDK (Adyen Checkout 5 is not on Maven Central); only the members the app calls.
package com.adyen.checkout.components.core.action

import org.json.JSONObject

/** A follow-up step the payment provider asks for (redirect, 3DS, QR code...). */
abstract class Action {
    abstract var type: String?
    abstract var paymentData: String?
    abstract var paymentMethodType: String?

    /** The action as the JSON it was read from. */
    open fun toJson(): JSONObject = JSONObject().put("type", type).put("paymentData", paymentData).put("paymentMethodType", paymentMethodType)

    /** Reads and writes an action as JSON, as the SDK's model serializers do. */
    fun interface Serializer<T : Action> {
        fun deserialize(json: JSONObject): T
        fun serialize(model: T): JSONObject = model.toJson()
    }

    companion object {
        /** Reads an action of any kind: the kind is the JSON's "type". */
        @JvmField
        val SERIALIZER: Serializer<Action> = Serializer { json ->
            when (json.optString("type")) {
                RedirectAction.ACTION_TYPE -> RedirectAction.SERIALIZER.deserialize(json)
                QrCodeAction.ACTION_TYPE -> QrCodeAction.SERIALIZER.deserialize(json)
                in Threeds2Action.ACTION_TYPES -> Threeds2Action.SERIALIZER.deserialize(json)
                else -> GenericAction(json.optString("type").ifEmpty { null }, json.optString("paymentData").ifEmpty { null })
            }
        }
    }
}

/** An action of a kind the app does not handle. */
class GenericAction(
    override var type: String?,
    override var paymentData: String?,
    override var paymentMethodType: String? = null,
) : Action()
