/*
 * Drives the item checkout sheet end to end against the backend held by TestApplication and
 * against PaymentStandIn, whose outcome fields each test sets before paying. openCheckout, given
 * an email, returns the item screen with the checkout dialog open on bread item 101, which starts
 * with stock 4 at 35 a bag. The dialog's Compose texts are read to check the quantity, total and
 * payment methods. reserveAndPay is then handed the condition that ends the flow: an activity
 * started, a dialog shown or a predicate. Afterwards the backend's checkout orders, the item stock
 * and the user's orders are checked. unpaidAgain resets the shared payment outcome and saved-card
 * result after every test.
 */
package app.checkout

import androidx.lifecycle.ViewModelProvider
import app.checkout2.CheckoutViewModel
import app.testing.AppDriver
import app.testing.assertPaidOnPostPurchase
import app.testing.ComposeNodes
import app.testing.TestApplication
import app.testing.dialogShows
import app.testing.openCheckout
import app.testing.redirectToBank
import app.testing.reserveAndPay
import app.testing.returnToApp
import app.testing.runPolls
import app.testing.startedFrom
import com.adyen.checkout.components.core.PaymentStandIn
import com.app.tgtg.activities.postpurchase.PostPurchaseActivity
import com.app.tgtg.model.remote.order.OrderInfo.OrderInfoState
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.payment.PaymentType
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.payment.CardStatus
import com.app.tgtg.model.remote.payment.SavedPaymentMethod
import android.content.DialogInterface
import android.hardware.biometrics.BiometricManager
import androidx.appcompat.app.AlertDialog
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import app.request.ImpressionEntity
import checkout.PaymentViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Buying a bag from its item screen: quantity, price, allergens, payment method, pay. */
@RunWith(RobolectricTestRunner::class)
class CheckoutTest {

    private val backend get() = TestApplication.backend
    /**
     * A getter, so every read finds the item again and sees stock changes the backend made during
     * the test.
     */
    private val bread get() = backend.items.first { it.id == "101" }

    /**
     * PaymentStandIn and backend.checkout outlive a single test. Resetting them here keeps one
     * test's outcome out of the next, and puts saved-card payments back to Refused.
     */
    @After
    fun unpaidAgain() {
        PaymentStandIn.reset()
        backend.checkout.savedCardResult = "Refused"
    }

    /**
     * Texts of the Compose nodes in the dialog currently shown, which is where the checkout sheet
     * is drawn.
     */
    private fun texts() = ComposeNodes.texts(ComposeNodes.ofDialog())

    @Test
    fun aPaidCheckoutReservesTheBagsAndOpensThePostPurchaseScreenWithTheOrderStored() {
        PaymentStandIn.outcome = PaymentStandIn.Outcome.AUTHORISED
        val item = openCheckout("buyer@example.com")
        assertTrue(texts().toString(), texts().containsAll(listOf("Bread and pastries", "Quantity: 1", "CREDITCARD", "GOOGLEPAY", "IDEAL")))
        // One bag at 35 gives a total of 35. After the "+" below, 2 × 35 gives 70.
        assertTrue(texts().toString(), texts().any { it.startsWith("Total: ") && it.contains("35") })

        ComposeNodes.click(ComposeNodes.ofDialog(), "+")
        assertTrue(texts().toString(), texts().containsAll(listOf("Quantity: 2")))
        assertTrue(texts().toString(), texts().any { it.startsWith("Total: ") && it.contains("70") })

        ComposeNodes.click(ComposeNodes.ofDialog(), "Allergens and need to know")
        assertTrue(texts().toString(), texts().contains("Ask the store about allergens before you collect."))
        ComposeNodes.click(ComposeNodes.ofDialog(), "Back to checkout")

        ComposeNodes.click(ComposeNodes.ofDialog(), "IDEAL")
        reserveAndPay(startedFrom(item))

        val order = backend.checkout.checkoutOrders.values.single()
        assertEquals(OrderInfoState.COMPLETED, order.state)
        assertEquals(2, order.quantity)
        // Stock falls from 4 to 2 because the two reserved bags stay taken once the payment
        // completes.
        assertEquals(2, bread.stock)
        assertEquals(OrderState.ACTIVE, backend.orders["buyer@example.com"]!!.single { it.orderId == order.order.orderId }.state)
        val started = AppDriver.nextStarted(item)!!
        assertEquals(PostPurchaseActivity::class.java.name, started.component!!.className)
        assertEquals(order.order.orderId, started.getStringExtra("RECEIPT_ID"))
        assertEquals(2, started.getIntExtra("QUANTITY", 0))
    }

    @Test
    fun anUnpaidPaymentIsRefusedTheOrderAbortedAndTheStockBack() {
        val item = openCheckout("refused@example.com")
        // No method preferred or saved and no Google Pay here: PaymentAttributesJob preselects iDEAL.
        val checkout = ViewModelProvider(item)[CheckoutViewModel::class.java]
        assertEquals(PaymentType.IDEAL, checkout.selectedPaymentOption?.paymentType)
        reserveAndPay(dialogShows("The payment was refused and your reservation was released."))

        assertTrue(texts().toString(), texts().contains("The payment was refused and your reservation was released."))
        val order = backend.checkout.checkoutOrders.values.single()
        assertEquals(OrderInfoState.PAYMENT_FAILED, order.state)
        assertFalse(order.stockHeld)
        // The refused payment hands the held bag back, so stock returns to 4 and the user has no
        // order listed.
        assertEquals(4, bread.stock)
        assertTrue(backend.orders["refused@example.com"].orEmpty().isEmpty())
        assertEquals(null, AppDriver.nextStarted(item))
    }

    @Test
    fun theQuantityStopsAtTheStockLeftAndARunOutReservationGivesItBack() {
        bread.stock = 2
        // A reservation time of zero lets the reservation run out before the payment can finish,
        // even though PaymentStandIn would authorise it.
        backend.checkout.reservationMillis = 0
        PaymentStandIn.outcome = PaymentStandIn.Outcome.AUTHORISED
        openCheckout("limit@example.com")
        // Three taps on "+" with only 2 in stock: the quantity stops at 2.
        repeat(3) { ComposeNodes.click(ComposeNodes.ofDialog(), "+") }
        assertTrue(texts().toString(), texts().contains("Quantity: 2"))

        reserveAndPay(dialogShows("Your reservation ran out and was released."))
        assertTrue(texts().toString(), texts().contains("Your reservation ran out and was released."))
        // Stock stays at 2 because the released reservation gives both bags back.
        assertEquals(2, bread.stock)
        assertFalse(backend.checkout.checkoutOrders.values.single().stockHeld)
    }

    @Test
    fun aThreeDs2ChallengeRunsInTheAppAndItsResultPaysTheOrder() {
        PaymentStandIn.outcome = PaymentStandIn.Outcome.THREEDS2
        // The first answer asks for a 3DS2 challenge, and challengeOutcome decides how that
        // challenge ends.
        PaymentStandIn.challengeOutcome = PaymentStandIn.Outcome.AUTHORISED
        val item = openCheckout("challenge@example.com")
        reserveAndPay(startedFrom(item))

        assertPaidOnPostPurchase(item)
    }

    @Test
    fun aRefusedThreeDs2ChallengeAbortsTheOrderAndGivesTheStockBack() {
        // challengeOutcome is left as the last reset set it, and the test expects that challenge
        // to be refused.
        PaymentStandIn.outcome = PaymentStandIn.Outcome.THREEDS2
        val item = openCheckout("challenged@example.com")
        reserveAndPay(dialogShows("The payment was refused and your reservation was released."))

        assertTrue(texts().toString(), texts().contains("The payment was refused and your reservation was released."))
        val order = backend.checkout.checkoutOrders.values.single()
        assertEquals(OrderInfoState.PAYMENT_FAILED, order.state)
        assertEquals(4, bread.stock)
        assertEquals(null, AppDriver.nextStarted(item))
    }

    @Test
    fun aSavedBancontactCardPaysByItsReference() {
        // savedCardResult is set to Authorised so paying by the saved card's reference succeeds.
        // The lambda gives the user one Bancontact card before the sheet opens.
        backend.checkout.savedCardResult = "Authorised"
        val item = openCheckout("bcmc@example.com") {
            backend.savedPaymentMethods["bcmc@example.com"] = mutableListOf(
                SavedPaymentMethod("card-7", PaymentProvider.ADYEN, PaymentType.BCMCCARD, CardStatus.ACTIVE, "Bancontact 4321"))
        }
        ComposeNodes.click(ComposeNodes.ofDialog(), "Bancontact 4321")
        reserveAndPay(startedFrom(item))

        val order = backend.checkout.checkoutOrders.values.single()
        assertEquals(OrderInfoState.COMPLETED, order.state)
        // The order records the card's payment type, BCMCCARD, as its payment method's display
        // name.
        assertEquals("BCMCCARD", order.order.paymentMethodDisplayName)
        assertEquals(PostPurchaseActivity::class.java.name, AppDriver.nextStarted(item)!!.component!!.className)
    }

    @Test
    fun aThreeDs2ChallengeAskedOnReturnFromTheBankRunsOnTheResumedSheetAndPaysTheOrder() {
        val item = openCheckout("rechallenge@example.com")
        // The payment first leaves for the bank's page. Only after that is PaymentStandIn's
        // outcome set, so the challenge comes on the return.
        redirectToBank(item)

        // Back from the bank's page, the payment asks for a 3DS2 challenge, which the shopper passes.
        PaymentStandIn.outcome = PaymentStandIn.Outcome.THREEDS2
        PaymentStandIn.challengeOutcome = PaymentStandIn.Outcome.AUTHORISED
        val resumed = returnToApp()
        runPolls(startedFrom(resumed))

        assertPaidOnPostPurchase(resumed)
    }

    @Test
    fun aSavedCardWhoseBiometricConfirmationFailsAsksWhatNextAndResetPaysItByReference() {
        backend.checkout.savedCardResult = "Authorised"
        // The shadowed BiometricManager reports strong biometrics as available on the device.
        Shadow.extract<ShadowBiometricManager>(RuntimeEnvironment.getApplication().getSystemService(BiometricManager::class.java)).apply {
            setCanAuthenticate(true)
            setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG)
        }
        val item = openCheckout("bio@example.com") {
            backend.savedPaymentMethods["bio@example.com"] = mutableListOf(
                SavedPaymentMethod("card-9", PaymentProvider.ADYEN, PaymentType.CREDITCARD, CardStatus.ACTIVE, "Visa 1111"))
        }
        // The phone keeps a biometric secret for the card, so paying with it asks for biometrics first.
        val payment = ViewModelProvider(item)[PaymentViewModel::class.java]
        runBlocking { payment.paymentRepository.clearAll(ImpressionEntity("card-9", "secret")) }
        ComposeNodes.click(ComposeNodes.ofDialog(), "Visa 1111")
        // The flow stops once a biometric prompt is showing, so the test can answer it.
        reserveAndPay { ShadowBiometricPrompt.getCurrentPrompt() != null }

        // The prompt ends with an error instead of a success, and the checkout answers it with an
        // alert dialog.
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(7, "Too many attempts")
        AppDriver.settleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("We could not confirm your payment with biometrics.", dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        // "Reset PIN": the card's secret is forgotten and the card pays by its reference.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        runPolls(startedFrom(item))

        val order = backend.checkout.checkoutOrders.values.single()
        assertEquals(OrderInfoState.COMPLETED, order.state)
        // After the positive button, the repository holds no secret for card-9, yet the order
        // still completed by the card's reference.
        assertEquals(null, runBlocking { payment.paymentRepository.getSecret("card-9") })
        assertEquals(PostPurchaseActivity::class.java.name, AppDriver.nextStarted(item)!!.component!!.className)
    }
}
