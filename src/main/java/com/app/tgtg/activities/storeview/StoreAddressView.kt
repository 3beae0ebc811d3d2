package com.app.tgtg.activities.storeview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import app.favorites.ActionLambda
import com.app.tgtg.model.remote.item.StoreInformation

/**
 * The store's address on the store screen; tapping it shows the store on a map.
 */
class StoreAddressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val text = TextView(context).also { addView(it) }

    /** Shows [store]'s street address; hidden when the store has none. */
    fun bind(store: StoreInformation) {
        val street = store.storeLocation.address.streetAddress
        isVisible = !street.isNullOrBlank()
        text.text = street
        setOnClickListener { ActionLambda(9, this, store).invoke(it) }
    }
}
