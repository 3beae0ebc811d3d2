/*
 * Builds in code, with no XML layout, a frame holding one Compose view that fills it, for
 * fragments that draw their content through compose.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBinding

/** A frame holding one Compose view, for fragments whose content is drawn with Compose. */
class FragmentViewPagerBinding(private val rootView: FrameLayout, val compose: ComposeView) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentViewPagerBinding {
            val root = FrameLayout(inflater.context)
            val compose = ComposeView(inflater.context)
            root.addView(compose, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            // The root is added only when attachToParent is true and parent is non-null; otherwise
            // the caller must attach it.
            if (attachToParent) parent?.addView(root)
            return FragmentViewPagerBinding(root, compose)
        }
    }
}
