/*
 * Supplies a two-page ViewPager2 inside a parent fragment: page 0 is a list fragment and page 1 a
 * map fragment that gets the city guide in its arguments. Each fragment it creates is remembered
 * by position, so callers can reach it through getFragment. The tab helpers build and restyle tab
 * views. createTabView gives position 0 the selected look at first, and the bind methods switch a
 * tab's look when the selection changes. All of them read the title from getTabTitle.
 */
package app.feed

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.manufacturer.BrowseListFragment
import app.map.markers.BrowseMapFragment
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.model.remote.item.CityGuide

class CityGuidePagerAdapter(
    parentFragment: Fragment,
    activity: MainActivity,
    private val cityGuide: CityGuide?
) : FragmentStateAdapter(
    parentFragment.childFragmentManager,
    parentFragment.lifecycle
) {
    val activity: Activity = activity
    private val itemCount = 2
    /**
     * Holds the most recent fragment built for each position; an entry is replaced whenever
     * createFragment runs again for that position.
     */
    private val fragments = HashMap<Int, Fragment>()

    override fun createFragment(position: Int): Fragment {
        // Positions other than 0 and 1 fall back to a list fragment, though getItemCount limits
        // the pager to those two.
        val fragment = when (position) {
            0 -> BrowseListFragment()
            1 -> BrowseMapFragment().apply {
                // The city guide may be null, in which case the map fragment gets a null value
                // under "CITY_INFO".
                arguments = Bundle().apply { putParcelable("CITY_INFO", cityGuide) }
            }
            else -> BrowseListFragment()
        }
        fragments[position] = fragment
        return fragment
    }

    override fun getItemCount() = itemCount

    fun getTabTitle(position: Int): String = when (position) {
        0 -> activity.getString(R.string.text_list)
        else -> activity.getString(R.string.text_map)
    }

    /**
     * Returns null until the pager has created the fragment at that position.
     */
    fun getFragment(position: Int): Fragment? = fragments[position]

    fun createTabView(position: Int): View = when (position) {
        0 -> {
            // The tab is inflated with no parent, so the layout's root params are not applied
            // until the tab container adds the view.
            val v = LayoutInflater.from(activity).inflate(R.layout.layout_custom_tab_selected, null)
            v.findViewById<TextView>(R.id.tab_text).apply {
                setTextColor(ContextCompat.getColor(activity, R.color.textColorGrayOnBlack))
                text = getTabTitle(position)
                background = activity.getDrawable(R.drawable.bg_tab_map_selected)
            }
            v
        }

        else -> {
            val v = LayoutInflater.from(activity).inflate(R.layout.layout_custom_tab, null)
            v.findViewById<TextView>(R.id.tab_text).apply {
                setTextColor(ContextCompat.getColor(activity, R.color.orange_tgtg_color))
                text = getTabTitle(position)
                background = null
            }
            v
        }
    }

    fun bindSelectedTab(view: View, position: Int) {
        if (position == 0) {
            view.findViewById<TextView>(R.id.tab_text).apply {
                setTextColor(ContextCompat.getColor(activity, R.color.textColorGrayOnBlack))
                text = getTabTitle(position)
                background = activity.getDrawable(R.drawable.bg_tab_map_selected)
            }
        } else {
            view.findViewById<TextView>(R.id.tab_text).apply {
                setTextColor(ContextCompat.getColor(activity, R.color.textColorGrayOnBlack))
                text = getTabTitle(position)
                background = activity.getDrawable(R.drawable.bg_tab_map_unselected)
            }
        }
    }

    fun bindUnselectedTab(view: View, position: Int) {
        if (position == 0) {
            view.findViewById<TextView>(R.id.tab_text).apply {
                setTextColor(ContextCompat.getColor(activity, R.color.orange_tgtg_color))
                text = getTabTitle(position)
                background = null
            }
        } else {
            view.findViewById<TextView>(R.id.tab_text).apply {
                setTextColor(ContextCompat.getColor(activity, R.color.orange_tgtg_color))
                text = getTabTitle(position)
                background = null
            }
        }
    }
}
