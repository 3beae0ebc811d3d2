package app.filters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import app.browse.BrowseViewModel
import com.app.tgtg.R
import com.app.tgtg.activities.filter.FilterSelectorButtonView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import filter.FilterFlag
import filter.FilterGroup
import filter.FilterOption

/**
 * Bottom sheet of the browse filters: the sort order, pickup days and categories (filter selector
 * buttons, tinted while selected) and diets. It edits
 * a copy of the filter in use; "Apply" makes the copy the browse filter and tells the screen that
 * opened it ([RESULT_APPLIED]). The "source" argument names the screen it was opened from.
 */
class FiltersBottomSheet : BottomSheetDialogFragment() {

    private val browseViewModel: BrowseViewModel by activityViewModels()

    /** Runs when an applied filter changed the sort order (the browse screen's sort listener). */
    var listener: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val edited = browseViewModel.filterHolder.filter.copy()
        val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val padding = (16 * resources.displayMetrics.density).toInt()
        content.setPadding(padding, padding, padding, padding)

        content.addView(title(R.string.filters_sort_by))
        val group = RadioGroup(context).apply { orientation = LinearLayout.VERTICAL }
        BrowseViewModel.SortBy.entries.forEach { sortBy ->
            group.addView(RadioButton(context).apply {
                id = View.generateViewId()
                setText(sortBy.title)
                isChecked = sortBy == edited.sortOrder
                setOnClickListener { edited.sortOrder = sortBy }
            })
        }
        content.addView(group)

        content.addView(title(R.string.filters_pickup_day))
        content.addView(row(FilterOption.entries.map { selector(it, edited.pickupOptions, PICKUP_NAMES.getValue(it)) }))
        content.addView(title(R.string.filters_category))
        content.addView(row(FilterGroup.entries.map { selector(it, edited.categories, CATEGORY_NAMES.getValue(it)) }))
        content.addView(title(R.string.filters_diet))
        FilterFlag.entries.forEach { content.addView(option(it, edited.dietFlags, DIET_NAMES.getValue(it))) }

        content.addView(Button(context).apply {
            setText(R.string.filters_apply)
            setOnClickListener {
                val sortChanged = edited.sortOrder != browseViewModel.filterHolder.filter.sortOrder
                browseViewModel.applyFilter(edited)
                parentFragmentManager.setFragmentResult(RESULT_APPLIED, Bundle())
                if (sortChanged) listener?.invoke()
                dismiss()
            }
        })
        return ScrollView(context).apply { addView(content) }
    }

    private fun title(text: Int) = TextView(requireContext()).apply { setText(text) }

    /** [buttons] side by side, scrolling sideways when they don't fit. */
    private fun row(buttons: List<View>) = HorizontalScrollView(requireContext()).apply {
        val line = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        val gap = (8 * resources.displayMetrics.density).toInt()
        buttons.forEach { button ->
            line.addView(button, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { setMargins(0, gap, gap, gap) })
        }
        addView(line)
    }

    /** A filter selector button adding [value] to [chosen] while selected; a tap toggles it. */
    private fun <T> selector(value: T, chosen: MutableList<T>, text: Int) = FilterSelectorButtonView(requireContext(), null).apply {
        binding.filterLabel.setText(text)
        binding.filterIcon.visibility = View.GONE
        isSelected = value in chosen
        applySelectedState(isSelected)
        setOnClickListener {
            if (value in chosen) chosen.remove(value) else chosen.add(value)
            isSelected = value in chosen
            applySelectedState(isSelected)
        }
    }

    /** A check box adding [value] to [chosen] while checked. */
    private fun <T> option(value: T, chosen: MutableList<T>, text: Int) = CheckBox(requireContext()).apply {
        setText(text)
        isChecked = value in chosen
        setOnCheckedChangeListener { _, checked -> if (checked) chosen.add(value) else chosen.remove(value) }
    }

    companion object {
        /** Fragment result the sheet sets on its host's fragment manager once a filter is applied. */
        const val RESULT_APPLIED = "filtersApplied"

        private val PICKUP_NAMES = mapOf(
            FilterOption.PICKUP_TODAY to R.string.filters_pickup_today,
            FilterOption.PICKUP_TOMORROW to R.string.filters_pickup_tomorrow,
            FilterOption.PICKUP_LATER to R.string.filters_pickup_later,
        )
        private val CATEGORY_NAMES = mapOf(
            FilterGroup.MEALS to R.string.filters_category_meals,
            FilterGroup.BAKED_GOODS to R.string.filters_category_baked_goods,
            FilterGroup.GROCERIES to R.string.filters_category_groceries,
            FilterGroup.OTHER to R.string.filters_category_other,
        )
        private val DIET_NAMES = mapOf(
            FilterFlag.VEGETARIAN to R.string.filters_diet_vegetarian,
            FilterFlag.VEGAN to R.string.filters_diet_vegan,
        )
    }
}
