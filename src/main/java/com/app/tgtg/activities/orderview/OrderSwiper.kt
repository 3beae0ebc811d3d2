package com.app.tgtg.activities.orderview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar

/**
 * The slide-to-confirm bar (of a special reward's redeem sheet): a seek bar from 0 to 100 the user
 * drags to the end to confirm; its change listener decides what a release means.
 */
class OrderSwiper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.seekBarStyle,
) : AppCompatSeekBar(context, attrs, defStyleAttr) {
    init {
        max = 100
    }
}
