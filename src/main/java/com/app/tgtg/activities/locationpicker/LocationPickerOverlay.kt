package com.app.tgtg.activities.locationpicker

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** The location picker's cover over its map while the map is not ready: shown or gone. */
class LocationPickerOverlay(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    fun show() {
        visibility = VISIBLE
    }

    fun hide() {
        visibility = GONE
    }
}
