/*
 * Shows dietary preferences as a single-choice list, reusing a recycled row or inflating the
 * dietary selectable item layout. Each label is the preference's string resource, styled blue when
 * the preference equals selectedPreference and gray otherwise. Tapping a row stores that
 * preference, reports true through saveIconVisibility and redraws every row with
 * notifyDataSetChanged.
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
import com.app.tgtg.model.remote.user.requests.DietaryPreferences
import app.typography.TextStyles

class DietaryAdapter(
        context: Context,
        val dietaries: Array<DietaryPreferences>,
        var selectedPreference: DietaryPreferences?,
        val saveIconVisibility: (Boolean) -> Unit
) : ArrayAdapter<DietaryPreferences>(context, 0, dietaries) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var row = convertView
        val binding = if (row == null) {
            val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val rowMain = layoutInflater.inflate(R.layout.selectable_item_dietary, parent, false)
            SelectableItemBinding.bindDietary(rowMain).also {
                row = it.root
            }
        } else {
            SelectableItemBinding.bindDietary(row)
        }
        val item = dietaries[position]
        row?.setOnClickListener(ClickListenerAdapter {
            // The listener captures item from this bind, so a recycled row always selects the
            // preference it currently shows.
            selectedPreference = item
            saveIconVisibility(true)
            notifyDataSetChanged()
        })
        binding.label.text = context.getString(item.res)
        TextStyles.setAppearance(
            binding.label,
            when (item) {
                // Items are never null, so while selectedPreference is null no item matches and
                // every row shows gray.
                selectedPreference -> R.style.BlueText
                else -> R.style.DarkGrayText
            }
        )
        return row!!
    }
}
