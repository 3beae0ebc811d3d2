/*
 * Shows a text row of the bucket screen's list, with or without a picture; the adapter takes its
 * type and layout, builds a Holder from the inflated view and then binds the text and image into
 * it.
 */
package bucketscreen

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseAdapterDelegate
import com.app.tgtg.R

/**
 * Text card of the bucket screen: the bucket's description header ([imageRes] -1, no image) or
 * the how-it-works card with its picture.
 */
class AdapterItem(val text: String?, val imageRes: Int) : BaseAdapterDelegate() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.requireViewById(R.id.bucketRowImage)
        val text: TextView = view.requireViewById(R.id.bucketRowText)
    }

    /**
     * Type and layout use the same id, so every AdapterItem is one view type and their holders are
     * reused for one another.
     */
    override fun getType(): Int = R.layout.bucket_text_row

    override fun getLayoutId(): Int = R.layout.bucket_text_row

    override fun createViewHolder(v: View): RecyclerView.ViewHolder = Holder(v)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        holder as Holder
        holder.text.text = text
        // -1 means no image; visibility is set in both branches because a recycled holder may
        // still show a previous row's picture.
        if (imageRes == -1) {
            holder.image.visibility = View.GONE
        } else {
            holder.image.visibility = View.VISIBLE
            holder.image.setImageResource(imageRes)
        }
    }
}
