/*
 * Holds one store row and, on a tap, passes the row's store information to the adapter's click
 * listener.
 */
package app.discover2

import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.scroll.isNetworkConnected
import com.app.tgtg.R

class StoreInfoViewHolder(val adapter: StoreInfoListAdapter, val discoverItemView: StoreItemView) : RecyclerView.ViewHolder(discoverItemView), View.OnClickListener {

    init {
        discoverItemView.setOnClickListener(this)
    }

    /**
     * An offline tap only shows a toast. A row that has no item yet is ignored.
     */
    override fun onClick(v: View) {
        if (!discoverItemView.context.isNetworkConnected) {
            Toast.makeText(discoverItemView.context, discoverItemView.context.getString(R.string.no_internet_error), Toast.LENGTH_SHORT).show()
            return
        }
        if (discoverItemView.item != null) {
            adapter.clickListener?.onEvent(discoverItemView.item!!)
        }
    }
}
