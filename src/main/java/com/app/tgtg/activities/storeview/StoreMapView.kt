package com.app.tgtg.activities.storeview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The small map of the store's location on the store screen; tapping it opens a map app.
 */
class StoreMapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
