/*
 * Tests HelpCenterActivity's pages: topics, a topic's questions, an answer, an answer's button and
 * back navigation. openHelpCentre signs in, launches the main screen and opens the help centre
 * through ActivityNavigator, optionally on order help. tap clicks a Compose node by its text, and
 * back sends a back press and settles. Each test reads the screen's texts after every step to tell
 * which page is shown, and expects the last back to finish the activity.
 */
package app.help

import android.app.Activity
import android.content.Intent
import androidx.core.content.IntentCompat
import app.di.ActivityNavigator
import app.helpdesk.HelpDeskBuilder
import app.helpdesk.HelpDeskObject
import app.helpdesk.HelpDeskTopic
import app.testing.AppDriver
import app.testing.ComposeNodes
import app.testing.signIn
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.HelpCenterActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity
import com.app.tgtg.activities.tabmepage.contactus.model.ContactReason
import contact.ContactEntryData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The help centre: its topics, a topic's questions and a question's answer, and back out again. */
@RunWith(RobolectricTestRunner::class)
class HelpCenterTest {

    /** Signs in, opens the main screen and the help centre as the app's menu does. */
    private fun openHelpCentre(orderHelp: Boolean = false): HelpCenterActivity {
        signIn("help@example.com")
        val main = AppDriver.follow(AppDriver.start(AppDriver.launcherIntent())) as MainActivity
        // openHelpCenter only starts an intent from main; the helper then starts that intent
        // itself to get the help activity.
        ActivityNavigator.openHelpCenter(main, goToOrderHelp = orderHelp)
        return AppDriver.start(AppDriver.nextStarted(main)!!) as HelpCenterActivity
    }

    private fun tap(screen: Activity, text: String) = ComposeNodes.click(ComposeNodes.of(screen), text)

    private fun back(screen: Activity) {
        (screen as HelpCenterActivity).onBackPressedDispatcher.onBackPressed()
        AppDriver.settle(500)
    }

    @Test
    fun topicsLeadToTheirQuestionsAndAnswersAndBackLeavesStepByStep() {
        val help = openHelpCentre()
        // The first page holds the heading and then the three topics, in exactly this order.
        assertEquals(listOf("How can we help?", "Frequently asked questions", "Help with an order", "Join us"), AppDriver.texts(help))

        tap(help, "Frequently asked questions")
        val questions = AppDriver.texts(help)
        assertEquals("Frequently asked questions", questions.first())
        assertTrue(questions.toString(), questions.containsAll(listOf("How does the app work?", "How do I delete my account?", "Can somebody else collect my order?")))
        assertFalse(questions.toString(), questions.contains("Join us"))

        tap(help, "How does the app work?")
        val answer = AppDriver.texts(help)
        assertTrue(answer.toString(), answer.containsAll(listOf("How does the app work?",
            "Stores offer their unsold food in surprise bags. Reserve a bag in the app and collect it at the store in the pickup window.")))
        assertFalse(answer.toString(), answer.contains("Can somebody else collect my order?"))

        // Three backs in turn: answer to questions, questions to topics, topics out of the
        // activity.
        back(help)
        assertTrue(AppDriver.texts(help).contains("Can somebody else collect my order?"))
        back(help)
        assertTrue(AppDriver.texts(help).contains("Help with an order"))
        back(help)
        assertTrue(help.isFinishing)
    }

    @Test
    fun anAnswersButtonDoesItsActionAndOrderHelpOpensOnTheOrderQuestions() {
        val help = openHelpCentre()
        tap(help, "Join us")
        tap(help, "Can I suggest a store?")
        assertTrue(AppDriver.texts(help).contains("Yes, tell us which store you would like to see in the app."))
        // The answer's button starts ContactUsActivity with a ContactEntryData extra whose reason
        // is STORE_SUGGESTION.
        tap(help, "Suggest a store")
        val contact = AppDriver.nextStarted(help)!!
        assertEquals(ContactUsActivity::class.java.name, contact.component!!.className)
        val entry = IntentCompat.getParcelableExtra(contact, "entryData", ContactEntryData::class.java)!!
        assertEquals(ContactReason.STORE_SUGGESTION, entry.reason)

        // Opened with orderHelp, the help centre starts on the order questions: its first text is
        // the topic title and its second the first question, and one back finishes it.
        val orderHelp = openHelpCentre(orderHelp = true)
        val texts = AppDriver.texts(orderHelp)
        assertEquals("Help with an order", texts.first())
        assertEquals("The store was closed", texts[1])
        back(orderHelp)
        assertTrue(orderHelp.isFinishing)
    }

    @Test
    fun openedOnOneAnswerAsTheDiscoverPricingCardDoesItShowsThatAnswer() {
        signIn("help@example.com")
        val app = RuntimeEnvironment.getApplication()
        // The page the discover feed's pricing card hands the help centre.
        val page = HelpDeskObject(R.string.titleDynamicPricing, HelpDeskTopic.FAQ, arrayListOf(HelpDeskBuilder.createDynamicPricingQuestion()), null)
        // Passing the page under "redirectToAnswer" opens straight on its answer; the four texts
        // are title, question, answer and the Contact us button, and one back finishes the
        // activity.
        val help = AppDriver.start(Intent(app, HelpCenterActivity::class.java).putExtra("redirectToAnswer", page))
        assertEquals(listOf("Dynamic pricing", "Why do prices differ between stores?", "Each store sets the price of its bags.", "Contact us"), AppDriver.texts(help))
        back(help)
        assertTrue(help.isFinishing)
    }
}
