package app.manufacturer

import android.view.View
import app.testing.AppDriver
import app.testing.TestApplication
import app.testing.signIn
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import home.MainTab
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A shop item opened from the Shop tab shows its name, brand, price and description from the server. */
@RunWith(RobolectricTestRunner::class)
class ManufacturerItemDetailsTest {

    @Test
    fun aShopItemOpensItsDetailsWithTheServersData() {
        signIn()
        val main = AppDriver.follow(AppDriver.start(AppDriver.launcherIntent())) as MainActivity
        main.mainViewBinding!!.bottomBar.findViewById<View>(MainTab.MANUFACTURER.ordinal + 1).performClick()
        AppDriver.settle()
        var row = AppDriver.find(main.window.decorView, "Chocolate bars")!!
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()

        val details = AppDriver.start(AppDriver.nextStarted(main)!!) as ManufacturerItemDetailsActivity
        AppDriver.settle()
        assertTrue(TestApplication.backend.requestLog.toString(), TestApplication.backend.requestLog.contains("POST /api/item/v8/m3"))
        val texts = AppDriver.texts(details)
        assertTrue(texts.toString(), texts.containsAll(listOf("Chocolate bars", "Cocoa Works", "Ten chocolate bars with misprinted wrappers.")))
        assertTrue(texts.toString(), texts.any { it.contains("5.99") })
    }
}
