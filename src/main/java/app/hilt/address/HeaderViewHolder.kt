/*
 * Binds a header row by copying the row's label into the inflated label layout's text view.
 */
package app.hilt.address

import app.ui.binding.LabelBaseBinding

class HeaderViewHolder(
    itemBinding: LabelBaseBinding
) : ItemViewHolder(itemBinding.root) {
    val binding: LabelBaseBinding = itemBinding

    override fun bind(item: ListRow, itemSelected: Boolean) {
        binding.textView.text = item.label
    }
}
