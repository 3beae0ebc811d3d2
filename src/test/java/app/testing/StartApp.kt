package app.testing

import android.content.Intent
import android.net.Uri
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command (not part of the test run): boots the app as Android would — the
 * Application from the manifest, then the launcher activity, or the deep link or activity named
 * by -Dstart.target — follows what it starts, prints what the screen shows and writes
 * target/screen.png. -Dstart.session=EMAIL signs that user in first.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        System.getProperty("start.session")?.takeIf { it.isNotEmpty() }?.let {
            signIn(it)
            // The signed-in user has a few orders at the stand-in (an active bag among them).
            TestApplication.backend.orderBook.seed(it)
            // -Dstart.charity=NAME makes the user that charity partner, with donations on offer.
            System.getProperty("start.charity")?.takeIf { c -> c.isNotEmpty() }?.let { c -> startAsCharity(it, c) }
        }
        val target = System.getProperty("start.target").orEmpty()
        val intent = when {
            target.isEmpty() -> AppDriver.launcherIntent()
            "://" in target -> Intent(Intent.ACTION_VIEW, Uri.parse(target))
            else -> Intent().setClassName("com.app.tgtg", target)
        }
        val screen = AppDriver.follow(AppDriver.start(intent))
        println("== ${screen.javaClass.name}")
        AppDriver.texts(screen).forEach { println(it) }
        val png = File("target/screen.png")
        AppDriver.png(screen, png)
        println("== screenshot: ${png.absolutePath}")
    }
}

/** Makes [email] the charity partner [charityName]; the app holds the user as after a login. */
private fun startAsCharity(email: String, charityName: String) {
    TestApplication.backend.charity.seedPartner(email, charityName)
    kotlinx.coroutines.runBlocking {
        (appComponent().userRepositoryProvider.get() as app.data.repository.UserRepository).fetchUser().getOrThrow()
    }
}
