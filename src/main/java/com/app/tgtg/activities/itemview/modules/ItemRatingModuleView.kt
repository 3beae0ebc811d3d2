/*
 * Inflates the rating module layout into this ItemLayout and exposes its binding. addItem only
 * appends RatingReasonView entries (imported as AddressEntry) to the items list and adds no views
 * to the layout.
 */
package com.app.tgtg.activities.itemview.modules

import app.address.RatingReasonView as AddressEntry
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.app.tgtg.R
import app.ui.binding.ItemRatingModuleBinding
import app.itemview2.ItemLayout

class ItemRatingModuleView(
    context: Context,
    attrs: AttributeSet?
) : ItemLayout(context, attrs) {

    var binding: ItemRatingModuleBinding
    val items: MutableList<AddressEntry> = mutableListOf()

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rating_module, this, false)
        addView(view)
        binding = ItemRatingModuleBinding.bind(view)
    }

    fun addItem(entry: AddressEntry) {
        items.add(entry)
    }
}
