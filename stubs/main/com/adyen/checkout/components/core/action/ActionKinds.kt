// Stand-in for the payment SDK's action kinds (Adyen Checkout 5 is not on Maven Central): each is
// the JSON fields the app reads, nothing more.
package com.adyen.checkout.components.core.action

import org.json.JSONObject

/** Send the shopper to [url] (a bank's page); the payment goes on when the app is opened again. */
class RedirectAction(
    override var type: String? = ACTION_TYPE,
    override var paymentData: String? = null,
    override var paymentMethodType: String? = null,
    var url: String? = null,
) : Action() {
    override fun toJson(): JSONObject = super.toJson().put("url", url)

    companion object {
        const val ACTION_TYPE = "redirect"

        @JvmField
        val SERIALIZER: Serializer<RedirectAction> = Serializer { json ->
            RedirectAction(json.optString("type", ACTION_TYPE), json.optString("paymentData").ifEmpty { null }, json.optString("paymentMethodType").ifEmpty { null }, json.optString("url").ifEmpty { null })
        }
    }
}

/** A 3D Secure 2 step (device fingerprint or challenge) run in the app; [token] identifies it. */
class Threeds2Action(
    override var type: String? = "threeDS2",
    override var paymentData: String? = null,
    override var paymentMethodType: String? = null,
    var token: String? = null,
    var subtype: String? = null,
) : Action() {
    override fun toJson(): JSONObject = super.toJson().put("token", token).put("subtype", subtype)

    companion object {
        val ACTION_TYPES = setOf("threeDS2", "threeDS2Challenge", "threeDS2Fingerprint")

        @JvmField
        val SERIALIZER: Serializer<Threeds2Action> = Serializer { json ->
            Threeds2Action(json.optString("type", "threeDS2"), json.optString("paymentData").ifEmpty { null }, json.optString("paymentMethodType").ifEmpty { null },
                json.optString("token").ifEmpty { null }, json.optString("subtype").ifEmpty { null })
        }
    }
}

/** A QR code the shopper scans with another app; [qrCodeData] is what the code holds. */
class QrCodeAction(
    override var type: String? = ACTION_TYPE,
    override var paymentData: String? = null,
    override var paymentMethodType: String? = null,
    var qrCodeData: String? = null,
) : Action() {
    override fun toJson(): JSONObject = super.toJson().put("qrCodeData", qrCodeData)

    companion object {
        const val ACTION_TYPE = "qrCode"

        @JvmField
        val SERIALIZER: Serializer<QrCodeAction> = Serializer { json ->
            QrCodeAction(json.optString("type", ACTION_TYPE), json.optString("paymentData").ifEmpty { null }, json.optString("paymentMethodType").ifEmpty { null }, json.optString("qrCodeData").ifEmpty { null })
        }
    }
}
