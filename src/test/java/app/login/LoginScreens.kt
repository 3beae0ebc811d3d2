package app.login

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.auth2.AuthSession
import app.testing.AppDriver
import app.testing.TestApplication
import app.testing.appComponent
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.activities.login.email.EmailAccessActivity
import com.app.tgtg.activities.login.email.EmailCodeAccessActivity
import com.google.android.material.textfield.TextInputEditText

/** Steps through the login screens as a user would, for the tests of this package. */
internal object LoginScreens {

    /** The landing page the launcher opens without a session. */
    fun landing(): LoginActivity = AppDriver.follow(AppDriver.start(AppDriver.launcherIntent())) as LoginActivity

    /** Opens the activity [from] started last. */
    fun next(from: Activity): Activity = AppDriver.start(AppDriver.nextStarted(from) ?: error("${from.javaClass.simpleName} started nothing"))

    /** Landing page -> "Continue with email". */
    fun emailScreen(): EmailAccessActivity {
        val landing = landing()
        landing.binding.btnEmail.performClick()
        return next(landing) as EmailAccessActivity
    }

    /** Types [email] (accepting the terms) and presses continue. */
    fun submitEmail(screen: EmailAccessActivity, email: String) {
        val binding = screen.binding!!
        binding.acceptCheckBox.isChecked = true
        (binding.emailText as TextInputEditText).setText(email)
        binding.btnSignup.performClick()
        AppDriver.settle()
    }

    /** Types [code] into the code screen and presses the keyboard's done key. */
    fun submitCode(screen: EmailCodeAccessActivity, code: String) {
        val input = screen.binding!!.emailInput
        input.setText(code)
        input.onEditorAction(EditorInfo.IME_ACTION_DONE)
        AppDriver.settle()
    }

    /** The app's own session store. */
    fun session(): AuthSession = appComponent().tokenManagerProvider.get() as AuthSession

    /** Requests the backend stand-in received for [path], e.g. "POST /api/auth/v5/token/refresh". */
    fun requests(path: String): Int = TestApplication.backend.requestLog.count { it == path }

    /** Texts of the Compose content under [view]. */
    fun composeTexts(view: View): List<String> = semanticsRoots(view).flatMap { texts(it) }

    /** Clicks the Compose element under [view] that shows [text] (or holds it). */
    fun clickComposeText(view: View, text: String) {
        val node = semanticsRoots(view).firstNotNullOfOrNull { clickableWith(it, text) } ?: error("nothing clickable shows $text")
        node.config[SemanticsActions.OnClick].action!!.invoke()
        AppDriver.settle()
    }

    private fun semanticsRoots(view: View): List<SemanticsNode> = when {
        view is ViewRootForTest -> listOf(view.semanticsOwner.unmergedRootSemanticsNode)
        view is ViewGroup -> (0 until view.childCount).flatMap { semanticsRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    private fun clickableWith(node: SemanticsNode, text: String): SemanticsNode? =
        node.children.firstNotNullOfOrNull { clickableWith(it, text) }
            ?: node.takeIf { SemanticsActions.OnClick in node.config && text in texts(node) }
}
