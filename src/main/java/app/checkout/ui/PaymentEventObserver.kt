/*
 * Turns values from an observed source into checkout UI actions on the CheckoutFragment host. With
 * kind 0, each payment event is matched by type and becomes one of: a host call, an Adyen
 * component attached to the fragment's component view, a biometric prompt, an authorization
 * through PaymentViewModel, or an error dialog. Any other kind treats the value as a string and
 * leads to a biometrics dialog or to the order. The observer keeps no state of its own: everything
 * it reads or changes lives on the host, its payment and order view models, and PaymentSession.
 * Action events mark the host as awaiting a result and may start polling, while abort and error
 * events end the session.
 */
package app.checkout.ui

import android.widget.Toast
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.dialogs.AlertDialogBuilder2
import app.payment.components.BcmcComponentFactory
import app.payment.components.BlikComponentFactory
import app.payment.components.CardComponentFactory
import app.payment.components.CashAppPayComponentFactory
import app.payment.components.GooglePayConfigurationFactory
import app.payment.components.IdealComponentFactory
import app.payment.components.MBWayComponentFactory
import app.payment2.AbortOrderEvent
import app.payment2.AwaitActionEvent
import app.payment2.BcmcPaymentEvent
import app.payment2.BiometricsPaymentEvent
import app.payment2.BlikPaymentEvent
import app.payment2.CardPaymentEvent
import app.payment2.CashAppPayPaymentEvent
import app.payment2.CharityPaymentEvent
import app.payment2.ExternalPaymentEvent
import app.payment2.GeneralErrorEvent
import app.payment2.GooglePayPaymentEvent
import app.payment2.HostedPaymentEvent
import app.payment2.IdealPaymentEvent
import app.payment2.MBWayPaymentEvent
import app.payment2.OpenOrderEvent
import app.payment2.PaymentCompletedEvent
import app.payment2.PaymentErrorEvent
import app.payment2.PaymentEvent
import app.payment2.PaymentMethodEvent
import app.payment2.PaymentResultEvent
import app.payment2.PaymentStatusEvent
import app.payment2.QrCodeActionEvent
import app.payment2.RedirectActionEvent
import app.payment2.SatispayPaymentEvent
import app.payment2.StartPaymentEvent
import app.payment2.StoredAdyenPaymentEvent
import app.payment2.StoredPaymentMethodEvent
import app.payment2.ThreeDs2ActionEvent
import app.payment2.VoucherPaymentEvent
import app.payment2.WalletPaymentEvent
import app.payment2.WebPaymentEvent
import com.adyen.checkout.adyen3ds2.Adyen3DS2Component
import com.adyen.checkout.await.AwaitComponent
import com.adyen.checkout.components.core.Amount
import com.adyen.checkout.components.core.StoredPaymentMethod
import com.adyen.checkout.googlepay.GooglePayComponent
import com.adyen.checkout.qrcode.QRCodeComponent
import com.adyen.checkout.redirect.RedirectComponent
import com.adyen.checkout.ui.core.AdyenComponentView
import com.app.tgtg.R
import com.app.tgtg.model.remote.order.AbortState
import com.app.tgtg.model.remote.order.AuthPayloadType
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.payment.PaymentType
import errors.ErrorHandler
import kotlinx.coroutines.launch
import org.json.JSONObject
import checkout.PaymentViewModel
import session.PaymentSession
import app.tracking.TrackingEvent
import app.tracking.TrackingParam
import java.util.concurrent.CancellationException

/**
 * The same class serves two sources, chosen by kind at construction. kind must match the type the
 * source emits, or the unchecked casts in onChanged throw ClassCastException.
 */
class PaymentEventObserver(val host: CheckoutFragment, val kind: Int) :
  Observer<Any> {
  /**
   * Many branches call requireActivity, requireContext or requireView, which throw
   * IllegalStateException when the fragment is detached. Only the PaymentErrorEvent branch checks
   * isAdded, and it does so after its coroutine resumes.
   */
  override fun onChanged(value: Any) {
    // kind 0 observes payment events; any other kind observes a string that leads to the biometrics dialog
    when (kind) {
      0 -> {
        // A value that is not a PaymentEvent throws here. Event types not matched below reach the
        // empty else branch and are ignored.
        val event = value as PaymentEvent
        when (event) {
          is PaymentMethodEvent -> {
            // PaymentMethodEvent, ExternalPaymentEvent, HostedPaymentEvent, WalletPaymentEvent and
            // WebPaymentEvent are all handled the same way, by handing the method to the host to
            // launch.
            host.launchPaymentMethod(event.paymentMethod)
          }
          is BcmcPaymentEvent -> {
            val stored = event.paymentMethod
            // Each component flow builds its own PaymentComponentCallback with a different
            // integer. The component is created for host.paymentAmount(), attached under the view
            // lifecycle owner, and then shown. binding!! throws if the view binding has been
            // cleared.
            val callback = PaymentComponentCallback(host, 2)
            val comp = BcmcComponentFactory(host.requireActivity(), stored, callback, host).create(host.paymentAmount())
            host.setPaymentTitle(PaymentType.BCMCCARD.titleResId)
            (host.binding!!.adyenComponentView as AdyenComponentView).attach(comp, host.viewLifecycleOwner)
            host.showAdyenComponent()
          }
          is StartPaymentEvent -> {
            val paymentMethod = event.paymentMethods
            // Starting needs an order id; when it is missing, the host's missing-order handling
            // runs instead. The tracking values come from host.currentItem() and may be null; they
            // are passed through as they are.
            val orderId = host.orderViewModel().orderId()
            if (orderId != null) {
              val viewModel = host.paymentViewModel()
              val startTime = host.startTime
              val itemType = host.currentItem()?.itemTypeForTrackingValue()
              val pickupWindowStartSecond = host.currentItem()?.pickupInterval?.pickupWindowStartSecond
              // startPayment runs in the view model's scope, so it is tied to the view model's
              // lifetime rather than to this callback or the fragment view.
              viewModel.viewModelScope.launch {
                viewModel.startPayment(paymentMethod, orderId, itemType, startTime, pickupWindowStartSecond)
              }
            } else {
              host.handleMissingOrder()
            }
          }
          is BiometricsPaymentEvent -> {
            val paymentMethods = event.paymentMethods
            // The loading dialog is dismissed on both paths, before the prompt or the continued
            // payment takes over.
            host.loadingDialog?.dismiss()
            val biometricManager = BiometricManager.from(host.requireContext())
            // Only strong biometrics count. Any status other than success (no hardware, nothing
            // enrolled, an update required) skips the prompt: the payment continues directly, and
            // a debug event records the fallback with the reason "BiometricManager".
            if (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS) {
              val executor = ContextCompat.getMainExecutor(host.requireContext())
              // BiometricAuthCallback receives the same payment methods, and its callbacks run on
              // the main thread executor. The negative button text is required when device
              // credential is not an allowed authenticator. Turning confirmation off lets a
              // passive biometric succeed without an extra tap.
              val prompt = BiometricPrompt(host, executor, BiometricAuthCallback(host, paymentMethods, 0))
              val promptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle(host.getString(R.string.Biometrics_Title))
                .setNegativeButtonText(host.getString(R.string.Biometrics_Subtitle))
                .setConfirmationRequired(false)
                .build()
              prompt.authenticate(promptInfo)
            }
            else {
              host.paymentViewModel().continuePayment(paymentMethods)
              host.paymentViewModel().trackEvent(TrackingEvent.DEBUG_ADYEN_BIOMETRICS_FAILED, mapOf(TrackingParam.REASON to "BiometricManager"))
            }
          }
          is CardPaymentEvent -> {
            val paymentMethod = event.paymentMethod
            val callback = PaymentComponentCallback(host, 3)
            // The card flow builds its amount from host.price() rather than paymentAmount(). A
            // missing price falls back to an empty currency and zero minor units.
            val amount = Amount()
            amount.currency = host.price()?.currency ?: ""
            amount.value = host.price()?.minorUnits ?: 0L
            // Both the currency and the value must be set for the card form to open. A price of 0
            // minor units also fails this check and only shows the general error toast.
            if (amount.currency != "" && amount.value != 0L) {
              val comp = CardComponentFactory(host.requireActivity(), paymentMethod, event.showZipcode, callback, host).create(amount)
              host.setPaymentTitle(PaymentType.CREDITCARD.titleResId)
              (host.binding!!.adyenComponentView as AdyenComponentView).attach(comp, host.viewLifecycleOwner)
              host.showAdyenComponent()
            }
            else {
              Toast.makeText(host.requireContext(), R.string.Error_General, Toast.LENGTH_SHORT).show()
            }
          }
          is StoredPaymentMethodEvent -> {
            val storedPaymentMethod = event.storedPaymentMethod
            host.showStoredPaymentMethod(event.showZipcode, storedPaymentMethod)
          }
          is GooglePayPaymentEvent -> {
            val stored = event.paymentMethod
            host.loadingDialog?.dismiss()
            val callback = PaymentComponentCallback(host, 6)
            // Google Pay is not attached here. Availability is checked first, and
            // ComponentAvailabilityCallback receives the factory and configuration built in this
            // branch, so any later step depends on that callback.
            val factory = GooglePayConfigurationFactory(host.requireActivity(), stored, callback, host)
            val cfg = factory.createConfiguration(host.paymentAmount(), false)
            val availabilityCallback = ComponentAvailabilityCallback(host, factory, cfg, 2)
            GooglePayComponent.PROVIDER.isAvailable(host.requireActivity().application, stored, cfg, availabilityCallback)
          }
          is IdealPaymentEvent -> {
            val stored = event.paymentMethod
            // The iDEAL, MB WAY and BLIK branches check isFinishing first and show a toast instead
            // of creating a component. Unlike the BCMC, card and Cash App Pay branches, they call
            // showAdyenComponent before attach.
            if (host.requireActivity().isFinishing) {
              Toast.makeText(host.requireContext(), R.string.Error_General, Toast.LENGTH_SHORT).show()
            }
            else {
              val callback = PaymentComponentCallback(host, 7)
              val comp = IdealComponentFactory(host.requireActivity(), stored, callback, host).create(host.paymentAmount())
              host.showAdyenComponent()
              host.setPaymentTitle(PaymentType.IDEAL.titleResId)
              (host.binding!!.adyenComponentView as AdyenComponentView).attach(comp, host.viewLifecycleOwner)
            }
          }
          is ExternalPaymentEvent -> {
            host.launchPaymentMethod(event.paymentMethod)
          }
          is HostedPaymentEvent -> {
            host.launchPaymentMethod(event.paymentMethod)
          }
          is WalletPaymentEvent -> {
            host.launchPaymentMethod(event.paymentMethod)
          }
          is WebPaymentEvent -> {
            host.launchPaymentMethod(event.paymentMethod)
          }
          is ThreeDs2ActionEvent -> {
            // The 3DS2, QR code, redirect and await actions go to components held in the host's
            // value properties. Each is cast to its concrete type, and the cast throws if the
            // property holds another type.
            val a = event.action
            (host.threeDs2Component.value as Adyen3DS2Component).handleAction(a, host.requireActivity())
          }
          is MBWayPaymentEvent -> {
            val stored = event.paymentMethod
            if (host.requireActivity().isFinishing) {
              Toast.makeText(host.requireContext(), R.string.Error_General, Toast.LENGTH_SHORT).show()
            }
            else {
              val callback = PaymentComponentCallback(host, 1)
              val comp = MBWayComponentFactory(host.requireActivity(), stored, callback, host).create(host.paymentAmount())
              host.showAdyenComponent()
              host.setPaymentTitle(PaymentType.MBWAY.titleResId)
              (host.binding!!.adyenComponentView as AdyenComponentView).attach(comp, host.viewLifecycleOwner)
            }
          }
          is CashAppPayPaymentEvent -> {
            val stored = event.paymentMethod
            val callback = PaymentComponentCallback(host, 4)
            val comp = CashAppPayComponentFactory(host.requireActivity(), stored, callback, host).create(host.paymentAmount())
            host.setPaymentTitle(PaymentType.CASH_APP_PAY.titleResId)
            (host.binding!!.adyenComponentView as AdyenComponentView).attach(comp, host.viewLifecycleOwner)
            host.showAdyenComponent()
          }
          is BlikPaymentEvent -> {
            val stored = event.paymentMethod
            if (host.requireActivity().isFinishing) {
              Toast.makeText(host.requireContext(), R.string.Error_General, Toast.LENGTH_SHORT).show()
            }
            else {
              val callback = PaymentComponentCallback(host, 5)
              val comp = BlikComponentFactory(host.requireActivity(), stored, callback, host).create(host.paymentAmount())
              host.showAdyenComponent()
              host.setPaymentTitle(PaymentType.BLIK.titleResId)
              (host.binding!!.adyenComponentView as AdyenComponentView).attach(comp, host.viewLifecycleOwner)
            }
          }
          is StoredAdyenPaymentEvent -> {
            // The event's own data is not read here. The stored method is rebuilt from the
            // adyenPayload JSON on host.paymentMethods using the SDK serializer. Both are
            // force-unwrapped, so a null value throws NullPointerException, and malformed JSON
            // throws JSONException.
            val paymentMethod = StoredPaymentMethod.SERIALIZER
            val jsonObject = JSONObject(host.paymentMethods!!.adyenPayload!!)
            val storedPaymentMethod = paymentMethod.deserialize(jsonObject)
            host.showStoredPaymentMethod(host.paymentMethods!!.showZipcode, storedPaymentMethod)
          }
          is QrCodeActionEvent -> {
            val action = event.action
            (host.qrCodeComponent.value as QRCodeComponent).handleAction(action, host.requireActivity())
            // The host is marked as awaiting a result. A status view is opened only if none is
            // showing yet and the order view model has selected payment methods.
            host.isAwaitingResult = true
            if (host.paymentStatusView == null) {
              val paymentMethods = host.orderViewModel().selectedPaymentMethods()
              if (paymentMethods != null) host.showPaymentStatus(paymentMethods)
            }
            // Polling starts only when a payment id exists. The "resumePolling" flag is written to
            // the view model state before startPolling, and paymentId() is read again for the
            // call.
            if (host.paymentViewModel().paymentId() != null) {
              host.paymentViewModel().state.put(true, "resumePolling")
              host.paymentViewModel().startPolling(host.paymentViewModel().paymentId()!!, host.currentOrderId())
            }
          }
          is RedirectActionEvent -> {
            val action = event.action
            (host.redirectComponent.value as RedirectComponent).handleAction(action, host.requireActivity())
            host.isAwaitingResult = true
            // An existing status view is updated with the provider and action instead of a second
            // one being opened. A new view gets the same provider and action.
            val statusView = host.paymentStatusView
            if (statusView == null) {
              val paymentMethods = host.orderViewModel().selectedPaymentMethods()
              if (paymentMethods != null) host.showPaymentStatus(paymentMethods, PaymentProvider.ADYEN, action)
            }
            else {
              statusView.update(PaymentProvider.ADYEN, action)
            }
            if (host.paymentViewModel().paymentId() != null) {
              host.paymentViewModel().state.put(true, "resumePolling")
              host.paymentViewModel().startPolling(host.paymentViewModel().paymentId()!!, host.currentOrderId())
            }
          }
          is AwaitActionEvent -> {
            // Unlike the QR code and redirect branches, the await branch starts no polling here.
            // It only hands over the action and opens the status view if needed.
            val a = event.action
            (host.awaitComponent.value as AwaitComponent).handleAction(a, host.requireActivity())
            host.isAwaitingResult = true
            if (host.paymentStatusView == null) {
              val paymentMethods = host.orderViewModel().selectedPaymentMethods()
              if (paymentMethods != null) host.showPaymentStatus(paymentMethods)
            }
          }
          is VoucherPaymentEvent -> {
            val paymentMethods = event.paymentMethods
            // Unlike the start and charity branches, the voucher branch takes its order id from
            // host.currentOrderId(). The item data for all three authorization branches comes from
            // orderViewModel().item().
            val orderId = host.currentOrderId()
            if (orderId != null) {
              val viewModel = host.paymentViewModel()
              val startTime = host.startTime
              val itemType = host.orderViewModel().item()?.itemTypeForTrackingValue()
              val pickupWindowStartSecond = host.orderViewModel().item()?.pickupInterval?.pickupWindowStartSecond
              // The recurring id is null when the event's payment methods carry no recurringInfo;
              // the payload is built with that null.
              val recurringId = paymentMethods.recurringInfo?.recurringId
              // authorizePayment is called on PaymentViewModel with the view model passed in; this
              // branch launches no coroutine of its own.
              PaymentViewModel.authorizePayment(viewModel, AuthorizationPayload(recurringId = recurringId, payloadType = AuthPayloadType.VOUCHER_AUTH_PAYLOAD), paymentMethods, orderId, itemType, startTime, pickupWindowStartSecond)
            } else {
              host.handleMissingOrder()
            }
          }
          is CharityPaymentEvent -> {
            val paymentMethodDetails = event.paymentMethods
            val orderId = host.orderViewModel().orderId()
            if (orderId != null) {
              val viewModel = host.paymentViewModel()
              val startTime = host.startTime
              val itemType = host.orderViewModel().item()?.itemTypeForTrackingValue()
              val pickupWindowStartSecond = host.orderViewModel().item()?.pickupInterval?.pickupWindowStartSecond
              PaymentViewModel.authorizePayment(viewModel, AuthorizationPayload(payloadType = AuthPayloadType.CHARITY_AUTH_PAYLOAD), paymentMethodDetails, orderId, itemType, startTime, pickupWindowStartSecond)
            } else {
              host.handleMissingOrder()
            }
          }
          is AbortOrderEvent -> {
            // Teardown comes first: the dialog is dismissed allowing state loss, so it also works
            // after state is saved. The payment session then ends and any polling job is
            // cancelled, and only after that is the outcome shown.
            host.dismissAllowingStateLoss()
            PaymentSession.end()
            host.paymentViewModel().pollingJob?.cancel(null)
            when (event.abortState) {
              AbortState.SUCCESS -> host.showAbortResult(R.string.CheckoutPickup_PickupCanceled, R.string.CheckoutPickup_MoneyBackCanceled)
              AbortState.ALREADY_ABORTED -> host.showAbortResult(R.string.CheckoutPickup_Alerts_AlreadyAbortedPickup, null)
              // A paid order cannot be aborted, so the order is opened instead when its id is
              // known; otherwise an abort error is shown. Abort states not listed get the teardown
              // only.
              AbortState.CANNOT_ABORT_PAID_ORDER -> {
                val orderId = host.currentOrderId()
                if (orderId != null) host.openOrder(orderId)
                else host.showAbortResult(R.string.CheckoutPickup_Alerts_AbortError, null)
              }
              else -> {
              }
            }
          }
          is PaymentStatusEvent -> {
            host.onPaymentStatus(event.status)
          }
          is GeneralErrorEvent -> {
            // Loading stops first. The general error dialog is attached to the host view and
            // marked non-cancelable. Its OK action goes to DialogButtonAction with the integer 2,
            // and closeOnAction is set.
            host.setLoading(false)
            val alert = AlertDialogBuilder2(host.requireActivity())
            alert.setMessage(R.string.Error_General)
            alert.setPositiveButton(android.R.string.ok)
            alert.cancelable = false
            alert.closeOnAction = true
            alert.attachTo(host.requireView())
            alert.setPositiveAction(DialogButtonAction(host, 2))
            alert.show()
          }
          is PaymentCompletedEvent -> {
            host.onPaymentCompleted()
          }
          is PaymentErrorEvent -> {
            val error = event.error
            // Errors that are CancellationException are dropped without any UI or teardown.
            if (error !is CancellationException) {
              val viewModel = host.paymentViewModel()
              // while a payment is pending, its status check decides whether the error is shown
              viewModel.viewModelScope.launch {
                // checkPaymentStatus suspends, and a true result suppresses the error entirely.
                // For example, with a payment id present and a check returning true, nothing is
                // shown and the session stays open. With no payment id, the error path runs at
                // once.
                if (viewModel.paymentId() != null && viewModel.checkPaymentStatus()) {
                  return@launch
                }
                // The fragment may have been removed while the status check was suspended, so
                // isAdded is checked before requireContext is used.
                if (!host.isAdded) return@launch
                host.loadingDialog?.dismiss()
                host.setLoading(false)
                ErrorHandler.showError(host.requireContext(), error)
                // After the error is shown, the dialog closes and the session ends. Unlike abort,
                // this branch does not cancel the polling job.
                host.dismissAllowingStateLoss()
                PaymentSession.end()
              }
            }
          }
          is SatispayPaymentEvent -> {
            // The status view opens first, when selected payment methods exist. The return URL is
            // then written to the view model state under "returnUrl" before authorize is called.
            val paymentMethods = host.orderViewModel().selectedPaymentMethods()
            if (paymentMethods != null) host.showPaymentStatus(paymentMethods)
            val payload = AuthorizationPayload(payloadType = AuthPayloadType.SATISPAY_AUTH_PAYLOAD)
            host.paymentViewModel().state.put("https://share.shop.example/payments", "returnUrl")
            host.authorize(payload)
          }
          is PaymentResultEvent -> {
            host.onPaymentResult(event.result)
          }
          is OpenOrderEvent -> {
            host.openOrder(event.orderId)
          }
          else -> {
          }
        }
      }
      else -> {
        // For any non-zero kind, the value must be a String or this cast throws. The same string
        // is passed unchanged to both dialog actions.
        val data = value as String
        host.setLoading(false)
        val biometricManager = BiometricManager.from(host.requireContext())
        // With strong biometrics available, a non-cancelable dialog offers a PIN reset or cancel,
        // through BiometricsDialogAction with 0 and 1. Without them, no dialog appears: the order
        // opens if its id is known, otherwise missing-order handling runs.
        if (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS) {
          val alert = AlertDialogBuilder2(host.requireActivity())
          alert.titleText = host.getString(R.string.app_name)
          alert.messageText = host.getString(R.string.Checkout_biometrics_failed)
          alert.setPositiveButton(R.string.Biometrics_Reset_PIN)
          alert.setPositiveAction(BiometricsDialogAction(host, data, 0))
          alert.setNegativeButton(R.string.Cancel)
          alert.setNegativeAction(BiometricsDialogAction(host, data, 1))
          alert.cancelable = false
          alert.attachTo(host.requireView())
          alert.show()
        } else {
          val orderId = host.currentOrderId()
          if (orderId != null) host.openOrder(orderId)
          else host.handleMissingOrder()
        }
      }
    }
  }
}
