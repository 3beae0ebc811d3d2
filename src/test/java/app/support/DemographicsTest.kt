/*
 * Signs a user in, follows the launcher to the main screen under Robolectric, answers or declines
 * the demographics prompt shown there, and then reads what the backend held by TestApplication
 * recorded. Each test calls openMainWithQuestionsLeft first, because promptClick reads the latest
 * dialog, which that helper asserts is showing. Both tests check the backend record under the test
 * email and that SessionPrefs has no demographic screens left afterwards.
 */
package app.support

import android.widget.EditText
import android.widget.RadioButton
import app.home.SessionPrefs
import app.profile.ProfileScreens
import app.testing.AppDriver
import app.testing.TestApplication
import app.testing.signIn
import com.app.tgtg.R
import com.app.tgtg.activities.demographics.DemographicsActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.model.remote.user.requests.UserGender
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The demographics survey: offered by the main screen while questions are left to ask; the answers reach the stand-in. */
@RunWith(RobolectricTestRunner::class)
class DemographicsTest {

    /**
     * A getter, not a stored value, so each read goes to whatever backend TestApplication holds at
     * that moment.
     */
    private val backend get() = TestApplication.backend
    /**
     * The tests read backend.support.demographics by this same address, so a missing entry fails
     * on the !! after the answers are sent.
     */
    private val email = "survey@example.com"

    /** A user who hasn't answered: the stand-in's start-up answer carries the questions, and the main screen opens with the prompt. */
    private fun openMainWithQuestionsLeft(): MainActivity {
        signIn(email)
        // follow starts each activity the launch chain starts until one starts nothing more, and
        // the cast fails if the chain ends anywhere but the main screen.
        val main = AppDriver.follow(AppDriver.start(AppDriver.launcherIntent())) as MainActivity
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        return main
    }

    private fun promptClick(text: String) {
        // The button is searched in the latest dialog's decor view, since a dialog window is not
        // part of the activity's view tree; window!! throws if that dialog has no window.
        val root = ShadowDialog.getLatestDialog().window!!.decorView
        AppDriver.find(root, text)!!.performClick()
        // Idles the main looper for about a second so the click's work finishes before callers
        // check its result.
        AppDriver.settle(1000)
    }

    @Test
    fun theAnswersAreSavedAtTheStandInAndNoQuestionIsLeft() {
        val main = openMainWithQuestionsLeft()
        promptClick("Complete now")
        // The tap only records the intent; it is checked for the survey screen and then started by
        // hand.
        val intent = AppDriver.nextStarted(main)!!
        assertEquals(DemographicsActivity::class.java.name, intent.component!!.className)
        val survey = AppDriver.start(intent)
        survey.findViewById<RadioButton>(R.id.gender_female).performClick()
        // The date goes in as year-month-day text and must come back unchanged in dateOfBirth.
        survey.findViewById<EditText>(R.id.date_of_birth).setText("1990-04-01")
        survey.findViewById<EditText>(R.id.postal_code_home).setText("2100")
        // The 1000 ms settle after Save lets the request reach the backend before the map is read.
        ProfileScreens.click(survey, "Save", 1000)

        val saved = backend.support.demographics[email]!!
        assertEquals(UserGender.FEMALE, saved.gender)
        assertEquals("1990-04-01", saved.dateOfBirth)
        assertEquals("2100", saved.postalCodeHome)
        // The work postal code field is never filled, and it must arrive as null rather than an
        // empty string.
        assertEquals(null, saved.postalCodeWork)
        assertTrue(SessionPrefs.getDemographicScreens().isEmpty())
        assertTrue(survey.isFinishing)
    }

    @Test
    fun declinedQuestionsAreReportedAndNotAskedAgain() {
        openMainWithQuestionsLeft()
        promptClick("No thanks")
        // Declining sends a record whose skipCollectionFlow is true, and the survey screen is
        // never started.
        assertEquals(true, backend.support.demographics[email]!!.skipCollectionFlow)
        assertTrue(SessionPrefs.getDemographicScreens().isEmpty())
    }
}
