/*
 * Pairs the favourite icon view with its root view; getRoot returns that root unchanged.
 */
package app.ui.binding

import android.view.View
import com.app.tgtg.customview.FavoriteIconView
import androidx.viewbinding.ViewBinding

/**
 * An item card's favourite heart.
 */
class ItemFavoriteBinding(
    private val rootView: View,
    val favIcon: FavoriteIconView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
