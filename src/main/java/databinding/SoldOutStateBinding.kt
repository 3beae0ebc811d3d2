package databinding

import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.app.tgtg.customview.FavoriteIconView

/**
 * Views of the sold-out panel (layout sold_out_state): the favourite row, the favourite icon that
 * acts on the item, the next-sale text and the container whose height animates.
 */
class SoldOutStateBinding(
    private val rootView: RelativeLayout,
    val clSoldOutFavView: ConstraintLayout,
    val soldOutActionView: FavoriteIconView,
    val nextSaleText: TextView,
    val soldOutContainer: RelativeLayout,
) : ViewBinding {

    override fun getRoot(): RelativeLayout = rootView

    /** The favourite icon of the sold-out panel. */
    val ibSoldOutFavorite: FavoriteIconView get() = soldOutActionView
}
