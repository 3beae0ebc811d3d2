/*
 * Robolectric tests of the payment options screen, run against TestApplication's backend. Each
 * test signs a user in and puts that user's cards into backend.savedPaymentMethods. It then starts
 * PaymentOptionsActivity through AppDriver and reads the rendered Compose texts. A removal goes
 * through clickRemoveOf, which finds a row by its card label and taps a "Remove" node from that
 * row on, and then through a button of the confirmation dialog. Assertions check both the
 * backend's card list and what the screen shows.
 */
package app.payment

import android.content.Intent
import app.testing.AndroidKeyStoreStandIn
import app.testing.AppDriver
import app.testing.ComposeNodes
import app.testing.TestApplication
import app.testing.signIn
import com.app.tgtg.activities.tabmepage.settings.paymentoptions.PaymentOptionsActivity
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.payment.CardStatus
import com.app.tgtg.model.remote.payment.PaymentType
import com.app.tgtg.model.remote.payment.SavedPaymentMethod
import javax.crypto.spec.SecretKeySpec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The payment options screen: the user's saved cards from the stand-in, and removing them. */
@RunWith(RobolectricTestRunner::class)
class SavedCardsTest {

    /**
     * A getter rather than a stored value, so every access reads whatever TestApplication.backend
     * holds at that moment.
     */
    private val backend get() = TestApplication.backend

    /**
     * Builds an Adyen credit card with the given id and label. The status defaults to ACTIVE;
     * passing EXPIRED is how a test gets a card listed under "Expired cards".
     */
    private fun card(id: String, name: String, status: CardStatus = CardStatus.ACTIVE) =
        SavedPaymentMethod(id, PaymentProvider.ADYEN, PaymentType.CREDITCARD, status, name)

    /** Signs [email] in with [cards] saved and opens the screen as the settings menu does. */
    private fun open(email: String, vararg cards: SavedPaymentMethod): PaymentOptionsActivity {
        // The user is signed in before the cards are seeded and before the screen starts.
        signIn(email)
        // The list is keyed by email, and a new mutable list replaces any earlier one. Seeding
        // before the activity starts means the screen's first load reads these cards.
        backend.savedPaymentMethods[email] = cards.toMutableList()
        val app = RuntimeEnvironment.getApplication()
        // The cast holds because the intent names PaymentOptionsActivity explicitly.
        return AppDriver.start(Intent(app, PaymentOptionsActivity::class.java)) as PaymentOptionsActivity
    }

    @Test
    fun theScreenListsTheSavedCardsAndRemovesOneOnlyAfterConfirming() {
        // A key is stored under the id of the card the test removes, so the last assertion can
        // check that the removal deleted it.
        AndroidKeyStoreStandIn.entries["card-2"] = SecretKeySpec(ByteArray(16), "AES")
        val screen = open("cards@example.com", card("card-1", "Visa •••• 1111"), card("card-2", "Mastercard •••• 4444"),
            card("card-3", "Visa •••• 0005", CardStatus.EXPIRED))
        val texts = AppDriver.texts(screen)
        // The first argument is the failure message, so a failed check prints every text on the
        // screen.
        assertTrue(texts.toString(), texts.containsAll(listOf("Payment options", "Your cards", "Visa •••• 1111", "Mastercard •••• 4444", "Expired cards", "Visa •••• 0005")))
        // The expired card must come after its section heading in on-screen order; for example, a
        // heading at index 4 and the card at index 5 passes.
        assertTrue(texts.toString(), texts.indexOf("Visa •••• 0005") > texts.indexOf("Expired cards"))

        // Keeping the card closes the question and removes nothing.
        clickRemoveOf(screen, "Mastercard •••• 4444")
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Do you want to remove this card?"))
        ComposeNodes.click(ComposeNodes.ofDialog(), "Keep card")
        // All 3 cards are still there, so "Keep card" sent no delete.
        assertEquals(3, backend.savedPaymentMethods["cards@example.com"]!!.size)
        assertTrue(AppDriver.texts(screen).contains("Mastercard •••• 4444"))

        clickRemoveOf(screen, "Mastercard •••• 4444")
        ComposeNodes.click(ComposeNodes.ofDialog(), "Remove card")
        // Only card-2 is gone, and the other two keep their order.
        assertEquals(listOf("card-1", "card-3"), backend.savedPaymentMethods["cards@example.com"]!!.map { it.cardIdentifier })
        val after = AppDriver.texts(screen)
        assertFalse(after.toString(), after.contains("Mastercard •••• 4444"))
        assertTrue(after.toString(), after.containsAll(listOf("The card was removed", "Visa •••• 1111", "Visa •••• 0005")))
        // The card's key is gone from the device too.
        assertFalse(AndroidKeyStoreStandIn.entries.containsKey("card-2"))
    }

    @Test
    fun removingTheLastSavedCardLeavesTheEmptyState() {
        val screen = open("last@example.com", card("only", "Visa •••• 1881"))
        clickRemoveOf(screen, "Visa •••• 1881")
        ComposeNodes.click(ComposeNodes.ofDialog(), "Remove card")
        // The user's entry is still present but holds an empty list; it is not removed.
        assertEquals(emptyList<SavedPaymentMethod>(), backend.savedPaymentMethods["last@example.com"])
        val texts = AppDriver.texts(screen)
        assertTrue(texts.toString(), texts.contains("No saved payment methods"))
        assertFalse(texts.toString(), texts.contains("Visa •••• 1881") || texts.contains("Your cards"))

        // Coming back to the screen loads the (empty) list again.
        val again = AppDriver.start(Intent(RuntimeEnvironment.getApplication(), PaymentOptionsActivity::class.java))
        // A fresh activity instance reloads from the backend and still shows the empty state.
        assertTrue(AppDriver.texts(again).contains("No saved payment methods"))
    }

    /** Taps the "Remove" button of the row showing [card]. */
    private fun clickRemoveOf(screen: PaymentOptionsActivity, card: String) {
        val nodes = ComposeNodes.of(screen)
        // This is the index of the first node whose text contains the label, or -1 if there is
        // none. check turns -1 into a failure that lists the screen texts.
        val at = nodes.indexOfFirst { card in ComposeNodes.textOf(it) }
        check(at >= 0) { "no $card in ${AppDriver.texts(screen)}" }
        // Only nodes from the matched row onward are passed, so no "Remove" of an earlier row is
        // among the candidates.
        ComposeNodes.click(nodes.drop(at), "Remove")
    }

    /**
     * Reads the texts of the dialog open at call time, so each call sees the current question.
     */
    private fun dialogTexts() = ComposeNodes.texts(ComposeNodes.ofDialog())
}
