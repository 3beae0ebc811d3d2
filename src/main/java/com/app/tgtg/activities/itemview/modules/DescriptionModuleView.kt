/*
 * Builds an item-page module by inflating the description layout into itself and keeping its
 * binding, which callers fill with content. createTagView makes separate styled tag labels for
 * callers to add to a LinearLayout. trackEvent is a nullable callback that stays null unless a
 * caller sets it.
 */
package com.app.tgtg.activities.itemview.modules

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.app.tgtg.R
import app.ui.binding.DescriptionModuleBinding
import app.scroll.scaleByDensity
import app.ui.dispatch.DrawableLoader
import app.itemview2.ItemLayout
import app.tracking.EventParam
import app.tracking.TrackingEvent

class DescriptionModuleView(context: Context, attrs: AttributeSet?) : ItemLayout(context, attrs) {

    var binding: DescriptionModuleBinding
    var layoutId = 0
    var trackEvent: ((TrackingEvent, Map<EventParam, Any?>) -> Unit)? = null

    init {
        // The layout is inflated without attaching and then added explicitly, so the binding is
        // bound to that single child view.
        val view = LayoutInflater.from(context).inflate(R.layout.description_module, this, false)
        addView(view)
        binding = DescriptionModuleBinding.bind(view)
    }

    fun createTagView(s: String?): TextView {
        val lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // The trailing gap is 8 converted by scaleByDensity, so it scales with screen density.
        lp.marginEnd = 8.scaleByDensity()
        // Wrapping the context in the style makes the new TextView take its text attributes from
        // that style.
        val view = TextView(
            ContextThemeWrapper(
                context, R.style.Body_01_12sp_dark
            )
        )
        // These are LinearLayout params, so the tag is meant to go into a LinearLayout parent.
        view.layoutParams = lp
        view.setBackground(DrawableLoader.getDrawable(view.context, R.drawable.round_4dp_box))
        view.text = s
        return view
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
