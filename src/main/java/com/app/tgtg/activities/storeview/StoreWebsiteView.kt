package com.app.tgtg.activities.storeview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import app.favorites.ActionLambda
import com.app.tgtg.model.remote.item.StoreInformation

/**
 * The store's website on the store screen; tapping it opens the site.
 */
class StoreWebsiteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val text = TextView(context).also { addView(it) }

    /** Shows [store]'s website; hidden when the store has none. */
    fun bind(store: StoreInformation) {
        isVisible = !store.website.isNullOrBlank()
        text.text = store.website
        setOnClickListener { ActionLambda(10, this, store).invoke(it) }
    }
}
