/*
 * Routes paging and province-selection callbacks to one fragment, picking browse-list or
 * favourites behaviour by index.
 */
package app.manufacturer;

import androidx.fragment.app.Fragment;

import app.favorites.AnimationTask;
import app.favorites.FavoritesFragment;
import app.favorites.FavoritesPartsKt;
import app.hilt.address.Province;
import app.hilt.address.ProvinceCallback;

import paging.PagingCallback;

public final class ItemSelectedCallback implements PagingCallback, ProvinceCallback {
   /**
    * 0 selects the browse list; any other value is treated as favourites, so the fragment must
    * then be a FavoritesFragment.
    */
   public final int index;
   public final Fragment fragment;

   public ItemSelectedCallback(Fragment favoritesFragment, int i) {
      this.index = i;
      this.fragment = favoritesFragment;
   }

   // Paging: index 0 pages the browse list, 1 the favourites list.
   @Override
   public boolean isLoading() {
      if (index == 0) return ((BrowseListFragment) fragment).getLoading();
      return FavoritesPartsKt.getLoading(((FavoritesFragment) fragment).getViewModel());
   }

   /**
    * For favourites, the answer is FavoritesPartsKt.getScrollToElement applied to the fragment's
    * view model.
    */
   @Override
   public boolean isLastPage() {
      if (index == 0) return ((BrowseListFragment) fragment).getLastPage();
      return FavoritesPartsKt.getScrollToElement(((FavoritesFragment) fragment).getViewModel());
   }

   /**
    * For favourites, an AnimationTask is built from the fragment and index and run at once.
    */
   @Override
   public void loadNextPage() {
      if (index == 0) ((BrowseListFragment) fragment).loadNextPage();
      else new AnimationTask((FavoritesFragment) fragment, index).run();
   }

   // A tapped province of a state list goes to the fragment showing the list.
   @Override
   public void onProvinceSelected(Province province) {
      ((ProvinceCallback) fragment).onProvinceSelected(province);
   }
}
