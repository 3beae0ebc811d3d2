package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.button.MaterialButton

/**
 * A "continue with ..." button of the landing screen: an outlined button with the provider's
 * icon and label.
 */
class LandingContinueButton(context: Context, attrs: AttributeSet?) : MaterialButton(context, attrs) {

    /**
     * Shows the button when it has a label to show, and hides it otherwise.
     */
    fun updateVisibility() {
        visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
