package app.manufacturer

import android.content.Intent
import app.testing.AppDriver
import app.testing.ComposeNodes
import app.testing.signIn
import com.app.tgtg.activities.main.fragments.manufacturers.about.ManufacturerAboutActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The about page of delivered parcels, opened by the intent its callers build (no extras): the Shop
 * tab's story card (see ShopFeedTest) and a category page's about section.
 */
@RunWith(RobolectricTestRunner::class)
class ManufacturerAboutTest {

    @Test
    fun theAboutPageExplainsParcelsAndItsBackButtonCloses() {
        signIn()
        val about = AppDriver.start(Intent(RuntimeEnvironment.getApplication(), ManufacturerAboutActivity::class.java))
        val texts = ComposeNodes.texts(ComposeNodes.of(about))
        assertTrue(texts.toString(), texts.containsAll(listOf("About delivered parcels",
            "Parcels are surplus products from producers, packed and sent to your address.")))
        ComposeNodes.click(ComposeNodes.of(about), "Back")
        AppDriver.settle(300)
        assertTrue(about.isFinishing)
        AppDriver.disposeWindows()
    }
}
