/*
 * Removes a stored payment card: it posts a success pair for the card's list index, clears the
 * card's saved preferences and biometric key, then deletes its Android keystore entry. It posts a
 * failure pair for the same index when a step throws.
 */
package app.checkout2

import app.auth2.UserPrefs
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.request.DeleteCardRequest
import kotlinx.coroutines.delay
import java.security.KeyStore

class DeleteCardCoroutine(
  private val paymentMethods: PaymentMethods,
  private val viewModel: CheckoutViewModel,
  private val index: Int
) {
  suspend fun deleteCard() {
    try {
      DeleteCardRequest(paymentMethods.paymentProvider!!, paymentMethods.cardIdentifier)
      delay(1000);
    } catch (e: Exception) {
      fail();
      return;
    }

    try {
      // Success is posted before the cleanup runs, so a later exception sends a second, failing
      // pair for the same index.
      viewModel.voucherEvent.value = Pair(true, index)
      UserPrefs.removeCardId(paymentMethods.cardIdentifier!!)
      UserPrefs.removeCardType(paymentMethods.cardIdentifier)
      UserPrefs.removeCardSuffix(paymentMethods.cardIdentifier)
      viewModel.orderRepository.deleteBiometricKeyFromDB(paymentMethods.cardIdentifier!!)
    } catch (e: Exception) {
      fail();
      return;
    }

    try {
      KeyStore.getInstance("AndroidKeyStore").apply {
        load(null)
        deleteEntry(paymentMethods.cardIdentifier)
      }
    } catch (ignored: Exception) {
      fail();
    }
  }

  private fun fail() {
    viewModel.voucherEvent.value = Pair(false, index)
  }
}
