package itemrows

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.customview.FavoriteIconView

/** View holder of an item row; [favoriteIcon] shows whether the item is a favourite. */
class ItemRowViewHolder(view: View, val favoriteIcon: FavoriteIconView) : RecyclerView.ViewHolder(view)
