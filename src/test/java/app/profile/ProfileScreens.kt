package app.profile

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.testing.AppDriver

/** Taps on what a profile screen shows, by its text or content description: views and Compose nodes alike. */
object ProfileScreens {

    /** Clicks the view or Compose node that handles clicks on the text [text], then lets the app settle. */
    fun click(activity: Activity, text: String, settle: Long = 500) {
        val root = activity.window.decorView
        // The screen's rows come in with its answer from the stand-in (later on a busy machine).
        AppDriver.settleUntil { findView(root, text) != null || findNode(root, text) != null }
        val view = findView(root, text)
        if (view != null) {
            var target: View? = view
            while (target != null && !target.hasOnClickListeners()) target = target.parent as? View
            (target ?: error("$text is not clickable")).performClick()
        } else {
            var node = findNode(root, text) ?: error("no $text in ${AppDriver.texts(activity)}")
            while (node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent ?: error("$text is not clickable")
            node.config[SemanticsActions.OnClick].action!!.invoke()
        }
        AppDriver.settle(settle)
    }

    private fun findView(view: View, text: String): View? {
        if (!view.isShown) return null
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findView(view.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun findNode(view: View, text: String): SemanticsNode? {
        if (!view.isShown) return null
        if (view is ViewRootForTest) findNode(view.semanticsOwner.unmergedRootSemanticsNode, text)?.let { return it }
        if (view is ViewGroup) for (i in 0 until view.childCount) findNode(view.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun findNode(node: SemanticsNode, text: String): SemanticsNode? {
        if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) return node
        // An icon or image is found by what it says to a screen reader.
        if (node.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true) return node
        node.children.forEach { child -> findNode(child, text)?.let { return it } }
        return null
    }
}
