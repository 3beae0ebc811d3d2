/*
 * Binds a store row of the bucket screen's list: the adapter inflates bucket_store_row, wraps it
 * in Holder and calls onBindViewHolder to fill in the store's name and branch.
 */
package bucketscreen

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseAdapterDelegate
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.StoreInformation

/**
 * Store row of a LOGO_ONLY bucket on the bucket screen: the store's name and branch.
 */
class StoreEntry(val store: StoreInformation) : BaseAdapterDelegate() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.requireViewById(R.id.bucketStoreName)
        val branch: TextView = view.requireViewById(R.id.bucketStoreBranch)
    }

    override fun getType(): Int = R.layout.bucket_store_row

    override fun getLayoutId(): Int = R.layout.bucket_store_row

    override fun createViewHolder(v: View): RecyclerView.ViewHolder = Holder(v)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        holder as Holder
        holder.name.text = store.storeName
        holder.branch.text = store.branch
        // A null or empty branch hides its line; the else branch shows it again on a recycled
        // holder that hid it before.
        holder.branch.visibility = if (store.branch.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
