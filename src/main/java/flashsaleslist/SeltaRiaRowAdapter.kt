package flashsaleslist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.StampCardBinding
import com.app.tgtg.model.remote.item.response.SeltaRiaItem

/** Rows of the flash-sales list. */
class SeltaRiaRowAdapter(val items: MutableList<SeltaRiaItem> = mutableListOf()) : RecyclerView.Adapter<SeltaRiaRowHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeltaRiaRowHolder =
        SeltaRiaRowHolder(StampCardBinding.inflate(LayoutInflater.from(parent.context), parent))

    override fun onBindViewHolder(holder: SeltaRiaRowHolder, position: Int) {
        SeltaRiaRowHolder.onItemClicked(holder, this, items[position], false, null)
    }

    override fun getItemCount(): Int = items.size
}
