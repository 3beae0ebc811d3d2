package com.app.tgtg.activities.itemview

import android.view.View
import android.widget.TextView
import app.util.FeatureExperimentChecker
import com.app.tgtg.customview.MessageBarView

/** The new payment sheets are used while the payment options experiment is on. */
val FeatureExperimentChecker.isEnabled: Boolean
    get() = isMpoInAppEnabled()

/** Shows the bar with [message] as its only text. */
fun MessageBarView.showMessage(message: String) {
    val textView = (0 until childCount).map { getChildAt(it) }.firstOrNull { it is TextView } as TextView?
        ?: TextView(context).also { addView(it) }
    textView.text = message
    textView.visibility = View.VISIBLE
    show()
}
