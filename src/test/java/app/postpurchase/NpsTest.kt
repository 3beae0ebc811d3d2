/*
 * Robolectric tests of the NPS survey in a collected parcel order's view. openSurvey signs a user
 * in, seeds the order book, picks the only REDEEMED order, and asks ActivityNavigator from
 * MainActivity to open that order's view. It then starts AlmeZaActivity and checks that the prompt
 * is shown. Each test answers or closes the survey, then waits until backend.rating.ratings has an
 * entry for the order and the prompt is gone, and reads the NPS it stored.
 */
package app.postpurchase

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import android.os.Looper
import android.view.View
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import app.di.ActivityNavigator
import app.order.Orders.frames
import app.testing.AppDriver
import app.testing.TestApplication
import app.testing.first
import com.app.tgtg.R
import app.testing.signIn
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.orderview.manufacture.AlmeZaActivity
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.OrderType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The NPS survey of a parcel order's view: the score and feedback given are sent to the stand-in with the order's rating. */
@RunWith(RobolectricTestRunner::class)
class NpsTest {

    /**
     * Matched with startsWith, since the shown prompt continues past this prefix.
     */
    private val prompt = "How likely are you to recommend us to a friend after your"

    private fun openSurvey(): Pair<AlmeZaActivity, String> {
        val email = "nina@example.com"
        signIn(email)
        TestApplication.backend.orderBook.seed(email)
        // single fails unless exactly one seeded order is REDEEMED.
        val collected = TestApplication.backend.orders[email]!!.single { it.state == OrderState.REDEEMED }
        val main = AppDriver.follow(AppDriver.start(AppDriver.launcherIntent())) as MainActivity
        ActivityNavigator.openOrderView(main, collected.orderId, null, OrderType.MANUFACTURER, null, false)
        // The order view is the activity that openOrderView started from main.
        val view = AppDriver.start(AppDriver.nextStarted(main)!!) as AlmeZaActivity
        frames()
        assertTrue(AppDriver.texts(view).toString(), AppDriver.texts(view).any { it.startsWith(prompt) })
        return view to collected.orderId
    }

    @Test
    fun aScoreAndFeedbackGivenInTheOrderViewAreSentAndTheSurveyCloses() {
        val (view, orderId) = openSurvey()
        val decor = view.window.decorView
        // Taps the score button labelled 9.
        AppDriver.find(decor, "9")!!.performClick()
        frames()
        // The feedback goes into the first EditText found under the decor view.
        first<EditText>(decor)!!.setText("Quick pickup")
        AppDriver.find(decor, "Send")!!.performClick()
        frames()
        assertTrue(AppDriver.texts(view).contains("Thank you for your feedback!"))

        // Idles 2 seconds of virtual time on the main looper. Then it keeps settling until the
        // rating is stored and the prompt has gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        AppDriver.settleUntil { TestApplication.backend.rating.ratings[orderId] != null && AppDriver.texts(view).none { it.startsWith(prompt) } }
        // Both the rating and its nps part must be present, or the !! fails the test.
        val nps = TestApplication.backend.rating.ratings[orderId]!!.nps!!
        assertEquals(9, nps.rating)
        assertEquals("Quick pickup", nps.feedback)
        // Neither the prompt nor the thank-you text is still shown.
        assertFalse(AppDriver.texts(view).any { it.startsWith(prompt) || it.startsWith("Thank you") })
    }

    @Test
    fun closingTheSurveySendsNoScoreAndHidesIt() {
        val (view, orderId) = openSurvey()
        // The close button is looked up by id inside the first RecyclerView of the view.
        val close = first<RecyclerView>(view.window.decorView)!!.findViewById<View>(R.id.nps_close)
        close.performClick()
        AppDriver.settleUntil { TestApplication.backend.rating.ratings[orderId] != null && AppDriver.texts(view).none { it.startsWith(prompt) } }
        // Closing still stores an nps entry, but its rating is null.
        assertEquals(null, TestApplication.backend.rating.ratings[orderId]!!.nps!!.rating)
        assertFalse(AppDriver.texts(view).any { it.startsWith(prompt) })
    }
}
