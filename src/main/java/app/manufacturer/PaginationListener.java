/*
 * Scroll listener that pages a list through the given ItemSelectedCallback and records which
 * fragment, and which kind of fragment, it serves. Both constructors pass the count and layout
 * manager on to PagingScrollListener. The layout manager must be a LinearLayoutManager, or the
 * cast throws ClassCastException.
 */
package app.manufacturer;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.favorites.FavoritesFragment;

import paging.PagingScrollListener;

public final class PaginationListener extends PagingScrollListener {
    // 0 for BrowseListFragment, 1 for FavoritesFragment
    public final int kind;
    public final Fragment fragment;

    public PaginationListener(FavoritesFragment favoritesFragment, int i, RecyclerView.LayoutManager recyclerLayoutManager, ItemSelectedCallback itemSelectedCallback) {
        super(i, (LinearLayoutManager) recyclerLayoutManager, itemSelectedCallback);
        this.kind = 1;
        this.fragment = favoritesFragment;
    }

    public PaginationListener(BrowseListFragment browseListFragment, int i, RecyclerView.LayoutManager recyclerLayoutManager, ItemSelectedCallback itemSelectedCallback) {
        super(i, (LinearLayoutManager) recyclerLayoutManager, itemSelectedCallback);
        this.kind = 0;
        this.fragment = browseListFragment;
    }
}
