package com.app.tgtg.activities.storeview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The store's website on the store screen; tapping it opens the site.
 */
class StoreWebsiteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
