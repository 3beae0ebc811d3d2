package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.discover.DiscoverLoadState
import com.app.tgtg.R

/**
 * Full-screen error shown in place of a list or page that failed to load: a title and a message
 * telling the user to try again.
 */
class GenericErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val titleText = TextView(context)
    private val messageText = TextView(context)

    /** The load state last shown. */
    var state: DiscoverLoadState? = null
        private set

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        titleText.gravity = Gravity.CENTER
        titleText.setTextAppearance(com.google.android.material.R.style.TextAppearance_Material3_TitleMedium)
        titleText.setText(R.string.generic_error_title)
        messageText.gravity = Gravity.CENTER
        messageText.setTextAppearance(com.google.android.material.R.style.TextAppearance_Material3_BodyMedium)
        messageText.setText(R.string.generic_error_message)
        addView(titleText)
        addView(messageText)
    }

    /** Shows the error for [error]. */
    fun setError(error: DiscoverLoadState?) {
        state = error
        visibility = View.VISIBLE
    }

    fun showError(error: DiscoverLoadState) = setError(error)

    fun showState(error: DiscoverLoadState) = setError(error)

    fun bind(error: DiscoverLoadState) = setError(error)
}
