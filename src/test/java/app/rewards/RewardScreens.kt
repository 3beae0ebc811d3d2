package app.rewards

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.profile.ProfileScreens
import app.testing.AppDriver
import app.testing.ComposeNodes
import com.app.tgtg.activities.main.MainActivity
import home.MainTab
import java.time.Duration
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf

/** Opens the rewards screens as a user does and types into their Compose fields. */
object RewardScreens {

    /** From the launcher: the Profile tab, then its row [row]; returns the screen that row opens. */
    fun openFromProfile(row: String, screen: Class<out Activity>): Activity {
        val main = AppDriver.follow(AppDriver.start(AppDriver.launcherIntent())) as MainActivity
        main.openTab(MainTab.PROFILE)
        AppDriver.settle(500)
        ProfileScreens.click(main, row)
        val intent: Intent = AppDriver.nextStarted(main)!!
        assertEquals(screen.name, intent.component!!.className)
        return AppDriver.start(intent)
    }

    /**
     * Lets time pass on the main looper (delays, animations) in steps, then settles. Each step runs
     * a measure and layout pass of every Compose root, as a drawn frame would (Robolectric draws
     * none), so lazy lists compose the rows they show.
     */
    fun pass(millis: Long = 1000) {
        repeat((millis / 100).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            AppDriver.settle(50)
            layOut()
        }
        AppDriver.settle(300)
        layOut()
        AppDriver.settle(100)
    }

    @OptIn(androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun layOut() {
        fun walk(v: View) {
            if (v is ViewRootForTest) v.measureAndLayoutForTest()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        WindowManagerGlobal.getInstance().let { wm ->
            @Suppress("UNCHECKED_CAST")
            val roots = wm.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(wm) as List<View>
            roots.toList().forEach(::walk)
        }
    }

    /** Types [text] into the first editable node of [nodes]. */
    fun type(nodes: List<SemanticsNode>, text: String) {
        val field = nodes.first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        AppDriver.settle(300)
    }

    /** Taps [text] on [activity] and lets frames run, so lazy lists lay out their rows. */
    fun click(activity: Activity, text: String, millis: Long = 800) {
        ProfileScreens.click(activity, text, 300)
        pass(millis)
    }

    fun texts(activity: Activity): List<String> = AppDriver.texts(activity)

    fun dialogTexts(): List<String> = ComposeNodes.texts(ComposeNodes.ofDialog())
}
