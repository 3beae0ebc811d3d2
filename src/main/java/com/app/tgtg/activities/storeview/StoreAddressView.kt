package com.app.tgtg.activities.storeview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The store's address on the store screen; tapping it shows the store on a map.
 */
class StoreAddressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
