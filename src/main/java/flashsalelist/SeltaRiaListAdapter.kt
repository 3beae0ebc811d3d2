package flashsalelist

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.model.remote.item.response.SeltaRiaItem

/** The list of flash sales; a tap on a sale goes to [listener]. */
class SeltaRiaListAdapter(
    private val items: List<SeltaRiaItem>,
    var listener: Listener? = null,
) : RecyclerView.Adapter<SeltaRiaListAdapter.ViewHolder>() {

    /** Receives taps on flash sales. */
    fun interface Listener {
        fun onFlashSaleClicked(item: SeltaRiaItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(TextView(parent.context).apply { setPadding(24, 24, 24, 24) })

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.text.text = item.information.name
        holder.text.setOnClickListener { listener?.onFlashSaleClicked(item) }
    }

    override fun getItemCount(): Int = items.size

    /** One flash-sale row. */
    class ViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)
}
