/*
 * Builds Adyen's PaymentMethod or StoredPaymentMethod from the adyenPayload JSON string through
 * each type's SERIALIZER. A null payload throws NullPointerException at !!, and malformed JSON
 * makes JSONObject throw.
 */
package app.checkout2

import com.adyen.checkout.components.core.PaymentMethod
import com.adyen.checkout.components.core.StoredPaymentMethod
import com.app.tgtg.model.remote.payment.PaymentMethods
import org.json.JSONObject

fun PaymentMethods.toPaymentMethod(): PaymentMethod {
    return PaymentMethod.SERIALIZER.deserialize(
        JSONObject(adyenPayload!!)
    )
}

fun PaymentMethods.toStoredPaymentMethod(): StoredPaymentMethod {
    return StoredPaymentMethod.SERIALIZER.deserialize(
        JSONObject(
            adyenPayload!!
        )
    )
}
