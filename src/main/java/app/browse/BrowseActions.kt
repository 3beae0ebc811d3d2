/*
 * Runs one of four browse-screen actions picked by id: open the filters sheet, open the location
 * picker, clear the search, or reload the visible list. Id 0 gives the sheet a new instance with
 * id 3 as its listener, so the sheet's callback runs the reload branch.
 */
package app.browse

import android.os.Bundle
import app.manufacturer.BrowseListFragment
import app.filters.FiltersBottomSheet
import app.di.ActivityNavigator

// id selects which of the fragment's actions runs
internal class BrowseActions(
    private val fragment: BrowseFragment,
    private val id: Int,
) : () -> Unit {

    override fun invoke() {
        when (id) {
            0 -> {
                val sheet = FiltersBottomSheet()
                val bundle = Bundle()
                // The source tag follows the visible page, 0 for the list and 1 for the map; any
                // other page leaves the bundle empty.
                when (fragment.binding.viewPager.currentItem) {
                    0 -> bundle.putString("source", "Screen_List")
                    1 -> bundle.putString("source", "Screen_Map")
                }
                sheet.arguments = bundle
                sheet.listener = BrowseActions(fragment, 3)
                sheet.show(fragment.parentFragmentManager, "FiltersBottomSheetFragment")
            }
            1 -> {
                ActivityNavigator.openLocationPicker(fragment.mainActivity.navigator.host)
            }
            2 -> {
                fragment.binding!!.searchView.setClearButtonVisible(false)
                fragment.browseViewModel.clearSearch()
                fragment.reloadCurrentPage(true)
            }
            else -> {
                // Every id other than 0, 1 and 2 lands here, including the 3 set by the filters
                // sheet.
                val binding = fragment.binding!!
                val item = binding.viewPager.currentItem
                (fragment.viewPagerAdapter.getFragment(item) as? BrowseListFragment)?.run {
                    reloadList()
                    fragment.binding!!.itemHeader.titleText.setText(
                        fragment.getString(fragment.browseViewModel.filterHolder.filter.sortOrder.title)
                    )
                }
            }
        }
    }
}
