package app.itemview

import androidx.recyclerview.widget.RecyclerView
import app.info.ItemChangedCallback
import app.ui.binding.ItemFavoriteBinding
import com.app.tgtg.model.remote.item.response.BasicItem

/** Holder of an item card with a favourite heart; [changedCallback] hears when the item changes. */
class AdapterItem(
    val binding: ItemFavoriteBinding,
    val item: BasicItem,
    val changedCallback: ItemChangedCallback,
) : RecyclerView.ViewHolder(binding.root)
