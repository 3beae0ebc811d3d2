/*
 * Builds the search screen's views in code instead of from a layout: a vertical column of an intro
 * banner, the tab strip, and a results frame that takes the height left over. The banner and its
 * close button are exposed separately from the text inside the banner. The results frame starts
 * hidden and is shown only when other code makes it visible.
 */
package databinding

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.app.tgtg.R
import com.google.android.material.tabs.TabLayout

/**
 * Search screen with its tabs (bags and stores) and the intro banner above them; the stores tab's
 * results go in [resultsContainer].
 */
class SearchTabsBinding(
    private val rootView: View,
    val introBanner: View,
    val introClose: View,
    val tabLayout: TabLayout,
    val resultsContainer: FrameLayout,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /** Builds the views: the banner (text and close button), the tabs and the results' place. */
        @JvmStatic
        fun inflate(context: Context): SearchTabsBinding {
            val wrap = ViewGroup.LayoutParams.WRAP_CONTENT
            val match = ViewGroup.LayoutParams.MATCH_PARENT
            val close = ImageButton(context).apply {
                setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
                contentDescription = context.getString(R.string.uikit_dialog_close)
            }
            val banner = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                // Zero width with weight 1 lets the text take all the width the close button
                // leaves.
                addView(TextView(context).apply { setText(R.string.search_intro_banner) }, LinearLayout.LayoutParams(0, wrap, 1f))
                addView(close)
            }
            val tabs = TabLayout(context)
            // The fixed id lets the frame be found by id later; it stays gone until made visible.
            val results = FrameLayout(context).apply { id = R.id.search_tabs_results; visibility = View.GONE }
            val root = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                addView(banner, LinearLayout.LayoutParams(match, wrap))
                addView(tabs, LinearLayout.LayoutParams(match, wrap))
                // Zero height with weight 1 gives the results all the height left after the banner
                // and tabs.
                addView(results, LinearLayout.LayoutParams(match, 0, 1f))
            }
            return SearchTabsBinding(root, banner, close, tabs, results)
        }
    }
}
