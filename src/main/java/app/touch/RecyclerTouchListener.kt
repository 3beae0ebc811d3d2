package app.touch

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import app.discover.DiscoverFragment

/**
 * Touch listener of a screen's list; kind 1 is the discover feed, whose rows take no touches while
 * the search overlay covers them.
 */
class RecyclerTouchListener(private val target: Any, private val kind: Int) : RecyclerView.OnItemTouchListener {

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        return kind == 1 && (target as DiscoverFragment).searchOpen
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
