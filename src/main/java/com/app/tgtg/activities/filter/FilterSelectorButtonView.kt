/*
 * Inflates a filter button holding an icon and a label, fills both from the XML attributes it is
 * declared with, and recolors them through the binding when applySelectedState is called. Label
 * and icon always share one color, while the container tint takes the other color of the same
 * pair.
 */
package com.app.tgtg.activities.filter

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.app.tgtg.R
import app.color.ColorResolver
import app.ui.binding.FilterSelectorButtonBinding
import app.di.AttrIdSets
import app.color.ViewFinder
import androidx.core.view.ViewCompat as InputSessionLookup
import androidx.core.view.ViewCompat as ViewElevationHelper

class FilterSelectorButtonView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {

    var binding: FilterSelectorButtonBinding

    init {
        // Inflated without attaching, so the returned view is the layout root itself. It is then
        // added by hand and cast to LinearLayout, and a different root type would throw here.
        val view: View = LayoutInflater.from(context).inflate(R.layout.view_filter_button_inactive, this, false)
        addView(view)

        val linearLayout = view as LinearLayout

        var id: Int = R.id.filterIcon
        val icon = ViewFinder.findChildView(view, id) as ImageView?
        var label: TextView? = null
        if (icon != null) {
            id = R.id.filterLabel
            label = ViewFinder.findChildView(view, id) as TextView?
        }

        // id holds the last id looked up, so the message names the view that was missing:
        // filterIcon if the icon lookup failed, otherwise filterLabel.
        if (icon == null || label == null) {
            val resName = view.getResources().getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(resName))
        }

        binding = FilterSelectorButtonBinding(linearLayout, linearLayout, icon, label)

        attrs?.let {
            val a = context.obtainStyledAttributes(it, AttrIdSets.textAttrIds, 0, 0)

            // Index 0 of the attribute set is the icon. When no resource is given, -1 comes back
            // and the icon is hidden instead.
            val iconIdResource = a.getResourceId(0, -1)
            if(iconIdResource == -1){
                binding.filterIcon.visibility = View.GONE
            } else {
                binding.filterIcon.setImageResource(iconIdResource)
            }

            binding.filterLabel.text = a.getString(1)
            a.recycle()
        }
    }

    fun applySelectedState(isSelected: Boolean){
        binding.filterLabel.setTextColor(
            ColorResolver.getColor(
                context, if (isSelected) R.color.filterTextColorActive
                else R.color.greyTitleText)
        )

        var tint = ColorStateList.valueOf(
            ColorResolver.getColor(
                context,
                if (isSelected) R.color.filterTextColorActive
                else R.color.greyTitleText
            )
        )
        ViewFinder.setImageTintList(binding.filterIcon, tint)

        // The container uses the inverted pair: selected gives a greyTitleText tint and no
        // elevation, while unselected gives filterTextColorActive and elevation 10.
        tint = ColorStateList.valueOf(
            ColorResolver.getColor(
                context,
                if (!isSelected) R.color.filterTextColorActive
                else R.color.greyTitleText
            )
        )

        InputSessionLookup.setBackgroundTintList(binding.filterContainerActive, tint)
        ViewElevationHelper.setElevation(binding.filterContainerActive, if (!isSelected) 10f else 0f)
    }
}
