package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The error banner laid over the map when the map's items could not be loaded.
 */
class MapErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
