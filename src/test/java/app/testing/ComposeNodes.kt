package app.testing

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.shadows.ShadowDialog

/** Reads and taps Compose screens through their semantics, as a user (or an accessibility service) would. */
object ComposeNodes {

    /** The semantics nodes of every Compose root under [view], in tree order. */
    fun of(view: View): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            out += node
            node.children.forEach(::walk)
        }
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is ViewRootForTest) walk(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(view)
        return out
    }

    fun of(activity: Activity): List<SemanticsNode> = of(activity.window.decorView)

    /** The nodes of the dialog shown last (a Compose dialog has a window of its own). */
    fun ofDialog(): List<SemanticsNode> {
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } ?: error("no dialog shown")
        return of(dialog.window!!.decorView)
    }

    fun textOf(node: SemanticsNode): List<String> = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    fun texts(nodes: List<SemanticsNode>): List<String> = nodes.flatMap(::textOf)

    /** Taps the first node (in tree order) showing [text], through its clickable ancestor, and lets the app settle. */
    fun click(nodes: List<SemanticsNode>, text: String) {
        var node: SemanticsNode? = nodes.firstOrNull { text in textOf(it) } ?: error("no $text in ${texts(nodes)}")
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        checkNotNull(node) { "$text is not clickable" }.config[SemanticsActions.OnClick].action!!.invoke()
        AppDriver.settle(500)
    }
}
