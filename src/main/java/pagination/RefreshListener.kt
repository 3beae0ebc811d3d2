package pagination

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.favorites.FavoritesFragment

/** Pull to refresh of a list screen; kind 1 reloads the favourites from their first page. */
class RefreshListener(private val fragment: FavoritesFragment, private val kind: Int) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.reload()
    }
}
