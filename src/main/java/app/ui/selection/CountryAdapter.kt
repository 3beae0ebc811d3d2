/*
 * Shows countries as a single-choice list. Each row's label is the country's display name, styled
 * blue when its iso equals selectedIso and gray otherwise. Tapping a row stores that iso, reports
 * true through saveIconVisibility and calls notifyDataSetChanged, so every visible row restyles.
 */
package app.ui.selection

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import app.ui.binding.SelectableItemBinding
import app.listeners.ClickListenerAdapter
import com.app.tgtg.R
import com.app.tgtg.model.remote.Country
import app.typography.TextStyles

class CountryAdapter(
        context: Context,
        val countries: ArrayList<Country>,
        var selectedIso: String?,
        val saveIconVisibility: (Boolean) -> Unit
) : ArrayAdapter<Country>(context, 0, countries) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var row = convertView
        // A recycled row is rebound instead of reinflated. The superclass gets resource 0 because
        // getView builds rows itself.
        val binding = if (row == null) {
            val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val rowMain = layoutInflater.inflate(R.layout.selectable_item, parent, false)
            SelectableItemBinding.bind(rowMain).also {
                row = it.root
            }
        } else {
            SelectableItemBinding.bind(row)
        }
        val item = countries[position]
        row?.setOnClickListener(ClickListenerAdapter {
            selectedIso = countries[position].iso
            saveIconVisibility(true)
            notifyDataSetChanged()
        })
        binding.label.text = item.displayName
        TextStyles.setAppearance(
            binding.label,
            when (item.iso) {
                // Matching compares iso strings by equality, so every country whose iso equals
                // selectedIso shows blue.
                selectedIso -> R.style.BlueText
                else -> R.style.DarkGrayText
            }
        )
        return row!!
    }
}
