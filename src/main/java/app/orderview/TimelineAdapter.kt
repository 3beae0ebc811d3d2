/*
 * Feeds a ViewPager plain text pages for a parcel order card, reading the count, titles and texts
 * from the AlmeZaView each time the pager asks, so the pages show its order as it is then.
 */
package app.orderview

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.app.tgtg.R

/**
 * Tabs of a parcel order card: its state and, for manufacturer orders, what was ordered.
 */
class TimelineAdapter(private val view: AlmeZaView) : PagerAdapter() {

    /**
     * Position 0 is the status tab; position 1, the details tab, exists only for manufacturer
     * orders.
     */
    override fun getCount(): Int = if (view.isManufacturer) 2 else 1

    override fun getPageTitle(position: Int): CharSequence =
        view.context.getString(if (position == 0) R.string.order_tab_status else R.string.order_tab_details)

    override fun isViewFromObject(page: View, item: Any): Boolean = page === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val order = view.order
        val page = TextView(container.context)
        page.setPadding(32, 32, 32, 32)
        // A null order leaves the page empty.
        page.text = if (position == 0) order?.state?.name else order?.itemName
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }
}
