package app.order

import android.app.DownloadManager
import android.content.Intent
import android.webkit.MimeTypeMap
import android.text.Spanned
import android.text.style.ClickableSpan
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import app.di.ActivityNavigator
import app.testing.AppDriver
import app.testing.TestApplication
import app.testing.signIn
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.orderview.charity.CharityOrderActivity
import com.app.tgtg.model.remote.order.AdditionalOrderInformation
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.OrderType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import androidx.appcompat.app.AlertDialog
import java.io.File
import java.net.URL
import java.time.Duration

/** The default order view (an order of a type the app has no own screen for): a charity pickup with its document. */
@RunWith(RobolectricTestRunner::class)
class CharityOrderTest {

    private val email = "carla@example.com"

    private fun open(orderId: String): CharityOrderActivity {
        val main = AppDriver.follow(AppDriver.start(AppDriver.launcherIntent())) as MainActivity
        ActivityNavigator.openOrderView(main, orderId, null, OrderType.UNKNOWN, null, false)
        return AppDriver.start(AppDriver.nextStarted(main)!!) as CharityOrderActivity
    }

    /** A collected charity pickup of [email] whose pickup document (holding [document]) has been made. */
    private fun pickupWithDocument(document: String): String {
        val booked = Orders.book(email, type = OrderType.CHARITY, state = OrderState.COLLECTED)
        val order = booked.copy(additionalOrderInformation = AdditionalOrderInformation(
            pickupDocumentHasBeenGenerated = true, charityItemDescription = "Two crates of bread"))
        TestApplication.backend.orders[email]!!.let { it[it.indexOfFirst { o -> o.orderId == order.orderId }] = order }
        TestApplication.backend.charityDocuments.add(email, order.orderId, document)
        return order.orderId
    }

    /** Taps the screen's document link, lets the system download manager fetch it and returns the file the viewer opens. */
    private fun openDocument(screen: CharityOrderActivity): File {
        AppDriver.settle()
        val documents = AppDriver.find(screen.window.decorView, "Your pickup document is ready: open it") as TextView?
            ?: throw AssertionError(AppDriver.texts(screen).toString())
        val manager = shadowOf(screen.application.getSystemService(DownloadManager::class.java))
        val before = manager.requestCount
        // The link downloads the document from the stand-in and opens it.
        val link = (documents.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).single() }
        link.onClick(documents)
        AppDriver.settle()
        // The system download manager's part: fetch the file into the destination, then broadcast.
        // The download is queued from a background coroutine.
        repeat(50) { if (manager.requestCount == before) { Thread.sleep(100); AppDriver.settle(100) } }
        val id = (0L..9L).last { manager.getRequest(it) != null }
        val request = shadowOf(manager.getRequest(id))
        assertTrue(request.uri.toString(), request.uri.toString().startsWith(TestApplication.backend.url))
        File(request.destination.path!!).apply { parentFile!!.mkdirs() }.writeText(URL(request.uri.toString()).readText())
        screen.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        AppDriver.settle()
        val viewer = AppDriver.nextStarted(screen)!!
        assertEquals(Intent.ACTION_VIEW, viewer.action)
        return File(request.destination.path!!)
    }

    @Test
    fun aCharityPickupShowsTheOrderAndItsPickupDocumentWhichOpensTheDocument() {
        signIn(email)
        val first = pickupWithDocument("%PDF pickup")
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf")
        val screen = open(first)
        val texts = AppDriver.texts(screen)
        assertTrue(texts.toString(), texts.containsAll(listOf("Donation receipt",
            "Corner Bakery - Old Town", "Two crates of bread", "Quantity: 1")))
        assertEquals("%PDF pickup", openDocument(screen).readText())

        // Another order's link fetches and opens that order's own document.
        val second = pickupWithDocument("%PDF second pickup")
        assertEquals("%PDF second pickup", openDocument(open(second)).readText())
    }

    @Test
    fun tapsOnTheCollectionInfoAndTheFoodSafetyLineOpenTheirDialogs() {
        signIn(email)
        val order = Orders.book(email, type = OrderType.CHARITY)
            .copy(itemCollectionInfo = "Ring at the back door", foodHandlingInstruction = "Keep it chilled")
        TestApplication.backend.orders[email]!!.let { it[it.indexOfFirst { o -> o.orderId == order.orderId }] = order }
        val screen = open(order.orderId)
        AppDriver.settle()
        fun tapAndRead(text: String): String {
            var view = AppDriver.find(screen.window.decorView, text) ?: throw AssertionError(AppDriver.texts(screen).toString())
            while (!view.hasOnClickListeners()) view = view.parent as View
            assertTrue(view.performClick())
            AppDriver.settle()
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            return dialog.findViewById<TextView>(android.R.id.message)!!.text.toString().also { dialog.dismiss() }
        }
        assertEquals("Show your order on this screen at the store to collect it.", tapAndRead("Ring at the back door"))
        assertEquals("Keep it chilled", tapAndRead("Keep it chilled"))
    }

    @Test
    fun theToolbarArrowLeavesTheScreen() {
        signIn(email)
        val screen = open(Orders.book(email, type = OrderType.CHARITY).orderId)
        // The arrow takes one tap per 600 ms of uptime, which a device has long passed.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(screen.binding.topBar.ivToolbarBack.performClick())
        assertTrue(screen.isFinishing)
    }

    @Test
    fun withoutAGeneratedDocumentTheScreenSaysSo() {
        signIn(email)
        val order = Orders.book(email, type = OrderType.CHARITY, state = OrderState.COLLECTED)
        val screen = open(order.orderId)
        AppDriver.settle()
        assertTrue(AppDriver.texts(screen).toString(), AppDriver.texts(screen).contains("The pickup document could not be made yet."))
    }

    @Test
    fun anActiveCharityPickupCountsDownToTheEndOfItsWindowAndSaysWhenItHasPassed() {
        // The window ends within the hour: in a zone where it is now midday it ends today.
        val zone = java.util.TimeZone.getDefault()
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone(
            java.time.ZoneOffset.ofHours(12 - java.time.LocalTime.now(java.time.ZoneOffset.UTC).hour)))
        try { countsDownToTheEndOfTheWindow() } finally { java.util.TimeZone.setDefault(zone) }
    }

    private fun countsDownToTheEndOfTheWindow() {
        signIn(email)
        val order = Orders.book(email, type = OrderType.CHARITY)
        val screen = open(order.orderId)
        val header = screen.binding.headerBinding.pickupTimeText
        AppDriver.settleUntil { header.text.isNotEmpty() }
        assertTrue(header.text.toString(), Regex("Before 00:(49|50):[0-5][0-9]").matches(header.text))

        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(51))
        assertEquals("The pickup time has passed", header.text.toString())
    }

    @Test
    fun theSheetPeeksItsHeaderTheListEndsClearOfItAndACopiedIdShowsItsTooltipForAWhile() {
        signIn(email)
        val order = Orders.book(email, type = OrderType.CHARITY)
        val screen = open(order.orderId)
        val header = screen.binding.headerBinding
        val list = screen.binding.recyclerView
        AppDriver.settleUntil { list.paddingBottom > 0 }
        // The header slid in; the list keeps its height clear at its end.
        assertEquals(header.slidingPanel.height, list.paddingBottom)
        // The sheet peeks the header's pickup-time and placeholder rows, and the picture fades in.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(header.topContent.height + header.bottomContent.height, screen.bottomsheetBehavior.peekHeight)
        assertTrue(header.topContent.height > 0)
        assertEquals(header.topContent.height, screen.lastKnownState)
        assertEquals(View.VISIBLE, screen.binding.imageView.visibility)
        assertEquals(1f, screen.binding.imageView.alpha)

        // A long press on the order's short id copies it: the tooltip fades in, stays two and a
        // half seconds, fades out and goes (the looper runs the animations through at once).
        val shortId = AppDriver.find(screen.window.decorView, order.orderId.takeLast(4))!!
        val copiedAt = SystemClock.uptimeMillis()
        assertTrue(shortId.performLongClick())
        val tooltip = screen.binding.copiedTooltip
        assertEquals(View.VISIBLE, tooltip.visibility)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(View.GONE, tooltip.visibility)
        assertTrue(SystemClock.uptimeMillis() - copiedAt >= 4500)
    }
}
