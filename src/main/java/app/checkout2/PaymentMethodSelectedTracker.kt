/*
 * Handles a payment method picked from the list. It marks the payment as pending and not the
 * default, emits the method as selected, then sends one tracking event describing the choice and
 * the current item.
 */
package app.checkout2

import app.tracking.EventParam
import app.tracking.TrackingEvent
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.order.response.ProviderType
import com.app.tgtg.model.remote.payment.PaymentMethods

class PaymentMethodSelectedTracker(
    private val viewModel: CheckoutViewModel2,
    private val methods: PaymentMethods,
) {
    suspend fun run() {
        viewModel.isPaymentPending = true
        viewModel.isDefaultPaymentMethod = false
        viewModel.emitSelectedMethod(methods)
        // IS_SAVED_PAYMENT_METHOD is true for a voucher provider or when the selected method's
        // provider type is ADYEN_SAVED_PAYMENT. selectedMethod is read only after
        // emitSelectedMethod has run.
        viewModel.trackEventWithParams(
            event = TrackingEvent.ACTION_PAYMENT_METHOD_SELECTED_FROM_LIST,
            trackingData =
                mapOf(
                    EventParam.PAYMENT_METHOD to methods.paymentType?.name,
                    EventParam.PAYMENT_PROVIDER to methods.paymentProvider,
                    EventParam.IS_SAVED_PAYMENT_METHOD to
                        (
                            methods.paymentProvider == PaymentProvider.VOUCHER ||
                                viewModel.selectedMethod.value?.providerType == ProviderType.ADYEN_SAVED_PAYMENT
                        ),
                    EventParam.ITEM_TYPE to viewModel.getItem()?.itemTypeForTrackingValue(),
                ),
        )
    }
}
