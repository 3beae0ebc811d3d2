package app.filters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.activityViewModels
import app.browse.BrowseViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet choosing the sort order of the browse lists; the "source" argument names the
 * screen it was opened from.
 */
class FiltersBottomSheet : BottomSheetDialogFragment() {

    private val browseViewModel: BrowseViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val group = RadioGroup(context).apply { orientation = LinearLayout.VERTICAL }
        val padding = (16 * resources.displayMetrics.density).toInt()
        group.setPadding(padding, padding, padding, padding)
        val chosen = browseViewModel.filterModel.chosenFilters
        BrowseViewModel.SortBy.entries.forEach { sortBy ->
            group.addView(RadioButton(context).apply {
                id = View.generateViewId()
                setText(sortBy.title)
                isChecked = sortBy == chosen.sortBy
                setOnClickListener {
                    chosen.sortBy = sortBy
                    dismiss()
                }
            })
        }
        return group
    }
}
