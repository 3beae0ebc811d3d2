package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text that shows its first lines only and opens to its full length when tapped; a second tap
 * collapses it again. With an [ExpandActivatedCallback] set, a tap on the collapsed text asks the
 * callback to open it ([expand]).
 */
class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    /** Told when the user asks to open the collapsed text. */
    fun interface ExpandActivatedCallback {
        fun onExpandActivated()
    }

    /** Lines shown while collapsed. */
    var collapsedLines: Int = 3
        set(value) {
            field = value
            if (!isExpanded) maxLines = value
        }

    var isExpanded: Boolean = false
        private set

    private var expandActivatedCallback: ExpandActivatedCallback? = null

    init {
        maxLines = collapsedLines
        setOnClickListener { onClickView() }
    }

    /** Shows [text] collapsed. */
    fun setOriginalText(text: CharSequence?) {
        this.text = text
        if (isExpanded) toggle()
    }

    fun setExpandActivatedCallback(callback: ExpandActivatedCallback?) {
        expandActivatedCallback = callback
    }

    /** A tap: a collapsed text opens (through the callback when one is set), an open one collapses. */
    fun onClickView() {
        val callback = expandActivatedCallback
        if (!isExpanded && callback != null) callback.onExpandActivated() else toggle()
    }

    /** Opens the text to its full length. */
    fun expand() {
        if (!isExpanded) toggle()
    }

    /** Opens the text if it is collapsed, and collapses it otherwise. */
    fun toggle() {
        isExpanded = !isExpanded
        maxLines = if (isExpanded) Int.MAX_VALUE else collapsedLines
    }
}
