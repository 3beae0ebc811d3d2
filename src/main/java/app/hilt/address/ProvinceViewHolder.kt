/*
 * Binds a province row. It shows the name as the subtitle and the code in parentheses as the
 * title, then styles the row from the province's own selected flag and the adapter-wide
 * itemSelected flag. Each branch sets padding, icon visibility, text styles and background, so a
 * recycled view keeps nothing from its previous row.
 */
package app.hilt.address

import android.view.View

import app.color.ColorResolver
import app.scroll.scaleByDensity
import app.scroll.setOnClickHandler
import app.text.TextAppearances
import app.ui.binding.ItemStatusBaseBinding

class ProvinceViewHolder(
    itemBinding: ItemStatusBaseBinding,
    val provinceSelectedCallback: ProvinceCallback
) : ItemViewHolder(itemBinding.root) {
    val binding: ItemStatusBaseBinding = itemBinding

    override fun bind(item: ListRow, itemSelected: Boolean) {
        // A row without a province returns at once and leaves the views and click handler
        // untouched.
        val province = item.province ?: return
        binding.subtitleText.text = province.name
        val noTv = "(${province.code})"
        binding.titleText.text = noTv
        if (province.selected) {
            // itemSelected stays false until the adapter's selectItem runs. Before that, selected
            // provinces show the icon on the default background; after it, they get the accent
            // background without the icon.
            if (itemSelected) {
                binding.containerLayout.setPadding(8.scaleByDensity(), 2.scaleByDensity(), 0, 2.scaleByDensity())
                TextAppearances.setTextAppearance(binding.subtitleText, R.style.TextContentStyle)
                binding.root.setBackgroundColor(
                    ColorResolver.getColor(binding.root.resources, R.color.rrc_cad_bg_color))
                binding.iconView.visibility = View.GONE
            } else {
                binding.containerLayout.setPadding(8.scaleByDensity(), 0, 0, 0)
                TextAppearances.setTextAppearance(binding.subtitleText, R.style.TextDefaultStyle)
                binding.root.setBackgroundColor(
                    ColorResolver.getColor(binding.root.resources, R.color.trade_detail_bg_color))
                binding.iconView.visibility = View.VISIBLE
            }
            TextAppearances.setTextAppearance(binding.titleText, R.style.TextContentStyle)
        } else {
            // Unselected provinces are drawn grey with no padding or icon.
            binding.containerLayout.setPadding(0, 0, 0, 0)
            binding.iconView.visibility = View.GONE
            TextAppearances.setTextAppearance(binding.subtitleText, R.style.TextContentGreyStyle)
            TextAppearances.setTextAppearance(binding.titleText, R.style.TextContentGreyStyle)
            binding.root.setBackgroundColor(
                ColorResolver.getColor(binding.root.resources, R.color.trade_detail_bg_color))
        }
        // The handler is set again on each bind, so a recycled view reports the province it
        // currently shows.
        binding.root.setOnClickHandler {
            provinceSelectedCallback.onProvinceSelected(province)
        }
    }
}
