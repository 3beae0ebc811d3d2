package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.app.tgtg.R
import com.app.tgtg.customview.SearchAndFilterView
import com.google.android.material.tabs.TabLayout

/**
 * Views of the browse tab: the search and filter bar, the sort header, the "show sold out"
 * switch, the list/map tabs and the pager holding the list and the map, and the place of the
 * search tabs under the search bar.
 */
class FragmentBrowseBinding private constructor(private val rootView: LinearLayout) : ViewBinding {

    val searchAndFilter = SearchAndFilterView(rootView.context)

    /** The search bar at the top, padded below the status bar by the screen's insets. */
    val searchView: SearchAndFilterView get() = searchAndFilter

    /** The header over the list naming the sort order, with a close icon. */
    val itemHeader = Header(rootView)

    /** The "show sold out" row. */
    val tagItem = TagItem(rootView)

    val tabLayout = TabLayout(rootView.context)

    val viewPager = ViewPager2(rootView.context).apply { id = View.generateViewId() }

    /** Where the search tabs go while a search is open; hidden otherwise. */
    val searchTabs = FrameLayout(rootView.context).apply { id = R.id.browse_search_tabs; visibility = View.GONE }

    /** The list/map part below the search bar, hidden while the search shows its stores tab. */
    val content = LinearLayout(rootView.context).apply { id = R.id.browse_content; orientation = LinearLayout.VERTICAL }

    /** The part padded at the bottom to stay clear of the navigation bar and snackbar. */
    val bottomLayout: View get() = content

    class Header(parent: ViewGroup) {
        val root = LinearLayout(parent.context).apply { orientation = LinearLayout.HORIZONTAL }
        val titleText = TextView(parent.context)
        val closeIcon = ImageView(parent.context).apply {
            setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
            contentDescription = parent.context.getString(R.string.uikit_dialog_close)
        }

        init {
            root.addView(titleText, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            root.addView(closeIcon)
        }
    }

    class TagItem(parent: ViewGroup) {
        val switchView = SwitchCompat(parent.context).apply { setText(R.string.browse_show_sold_out) }
        val root: View get() = switchView
    }

    init {
        rootView.orientation = LinearLayout.VERTICAL
        val wrap = ViewGroup.LayoutParams.WRAP_CONTENT
        val match = ViewGroup.LayoutParams.MATCH_PARENT
        rootView.addView(searchAndFilter, LinearLayout.LayoutParams(match, wrap))
        rootView.addView(searchTabs, LinearLayout.LayoutParams(match, wrap))
        rootView.addView(content, LinearLayout.LayoutParams(match, 0, 1f))
        content.addView(tagItem.root, LinearLayout.LayoutParams(match, wrap))
        content.addView(tabLayout, LinearLayout.LayoutParams(match, wrap))
        content.addView(itemHeader.root, LinearLayout.LayoutParams(match, wrap))
        content.addView(viewPager, LinearLayout.LayoutParams(match, 0, 1f))
    }

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentBrowseBinding {
            val binding = FragmentBrowseBinding(LinearLayout(inflater.context))
            if (attachToParent) parent?.addView(binding.root)
            return binding
        }
    }
}
