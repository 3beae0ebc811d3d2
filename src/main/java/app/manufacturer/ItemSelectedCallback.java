package app.manufacturer;

import androidx.fragment.app.Fragment;

import app.hilt.address.ProvinceCallback;

import paging.PagingCallback;

/**
 * Holds an index and a fragment, both fixed when it is constructed.
 */
public final class ItemSelectedCallback implements PagingCallback, ProvinceCallback {
   public final int index;
   public final Fragment fragment;

   public ItemSelectedCallback(Fragment favoritesFragment, int i) {
      this.index = i;
      this.fragment = favoritesFragment;
   }
}
